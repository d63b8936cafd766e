/*
 * Shows notifications with a formatted date, a title and a body, and paints unread rows with a
 * different background from read ones. A tap repaints the row as read and reports the model to
 * onClickFeatured. removeItem and addItem change single positions with per-item notifications, so
 * the list can remove a row and put it back. setGroupList and addLast replace or append rows with
 * a full redraw.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.PushModel;
import invent.rtmart.customer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifikasiAdapter extends RecyclerView.Adapter<NotifikasiAdapter.ItemVH> {
    /**
     * Log tag used by removeItem; addItem logs under a different tag.
     */
    private static String TAG = "ADAPTER";
    private List<PushModel> dataList;
    private Context mContext;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickFeatured(PushModel push);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public NotifikasiAdapter(Context ctx)
    {
        mContext = ctx;
        dataList = new ArrayList<>();
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifikasi, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        TextView date, title, content;
        RelativeLayout mainLayout;

        ItemVH(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.tv_notif_date);
            title = itemView.findViewById(R.id.tv_notif_title);
            content = itemView.findViewById(R.id.tv_notif_content);
            mainLayout = itemView.findViewById(R.id.ly_main);
        }

        public void bind(final PushModel data)
        {
            date.setText(TimeUtils.getDateIndo(data.getPushDate()));
            title.setText(data.getPushTitle());
            content.setText(data.getPushBody());

            // Only a pushRead of "1" (any case) counts as read; any other value gets the unread
            // background. Both branches set a color because holders are recycled.
            if(data.getPushRead().equalsIgnoreCase("1")) {
                mainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                mainLayout.setBackgroundColor(Color.parseColor("#FFF5F3"));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null) {
                        // Only the view is repainted, and only when a listener is set; the model's
                        // read flag is not changed here. A rebind before the host updates the
                        // model therefore shows the unread color again.
                        mainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        onClickListener.onClickFeatured(data);
                    }
                }
            });
        }
    }

    public void setGroupList(List<PushModel> list)
    {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addLast(PushModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the removed item and animates only that row. For an out-of-range position the
     * exception is caught and logged, nothing changes, and null is returned.
     */
    public PushModel removeItem(int position) {
        PushModel item = null;

        try {
            item = dataList.get(position);
            dataList.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return item;
    }

    /**
     * The position may range from 0 to the current size, inclusive; for example, addItem(x, 2) on
     * a two-item list appends x. Any other position is caught and logged, and nothing is inserted.
     */
    public void addItem(PushModel item, int position) {
        try {
            dataList.add(position, item);
            notifyItemInserted(position);
        } catch (Exception e) {
            Log.e("MainActivity", e.getMessage());
        }
    }
}
