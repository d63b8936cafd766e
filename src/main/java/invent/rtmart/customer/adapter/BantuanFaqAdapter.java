/*
 * Shows help-centre FAQ entries as a RecyclerView list, one title per row, and reports a tapped
 * entry to an optional listener. The adapter owns its list. setGroupList replaces the contents,
 * addLast appends one entry, and both redraw every row through notifyDataSetChanged. Each bind
 * sets the row title and installs a new click handler that captures that row's entry.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.BantuanCsBean;

import java.util.ArrayList;
import java.util.List;

public class BantuanFaqAdapter extends RecyclerView.Adapter<BantuanFaqAdapter.ItemVH> {

    private OnClickListener onClickListener;
    private Context mContext;
    private List<BantuanCsBean.Data.FaqList> dataList;

    public BantuanFaqAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_bantuan_cs, viewGroup, false);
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

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's, so later
     * edits to the passed list show only after another call. A null list throws from addAll after
     * the old contents are already cleared.
     */
    public void setGroupList(List<BantuanCsBean.Data.FaqList> item) {
        dataList.clear();
        dataList.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end but rebinds every row, not just the new one.
     */
    public void addLast(BantuanCsBean.Data.FaqList item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    class ItemVH extends RecyclerView.ViewHolder {

        TextView labelBantuan;

        ItemVH(View itemView) {
            super(itemView);

            labelBantuan = itemView.findViewById(R.id.labelBantuan);
        }


        public void bind(final BantuanCsBean.Data.FaqList data) {
            labelBantuan.setText(data.getTitle());

            // The handler is replaced on every bind, so a recycled row always reports the entry it
            // now shows. The listener field is read at tap time, so a listener set after binding
            // still gets taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClickBest(data);
                }
            });
        }
    }

    public interface OnClickListener {
        void onClickBest(BantuanCsBean.Data.FaqList data);
    }

}
