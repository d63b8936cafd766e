/*
 * Shows a read-only list of budget history entries, each with its date and its amount written as a
 * deduction. bind attaches no click handlers, so rows don't react to taps. Rows are replaced
 * through setGroupList or appended through addLast.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.HistoryAnggaranModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryAnggaranAdapter extends RecyclerView.Adapter<HistoryAnggaranAdapter.ItemVH>
{
    private List<HistoryAnggaranModel> dataList;
    private Context mContext;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickFeatured(HistoryAnggaranModel model);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public HistoryAnggaranAdapter(Context ctx) {
        mContext = ctx;
        dataList = new ArrayList<>();
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_anggaran, parent, false);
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
        TextView date, value;

        ItemVH(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date);
            value = itemView.findViewById(R.id.value);
        }

        public void bind(final HistoryAnggaranModel data) {
            date.setText(data.getDate());
            // The nominal is shown as returned, with no currency formatting; for example, a
            // nominal of "5000" displays as "- Rp 5000".
            value.setText("- Rp " + data.getNominal());
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * have no effect; every row is redrawn.
     */
    public void setGroupList(List<HistoryAnggaranModel> list)
    {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one entry and redraws all rows.
     */
    public void addLast(HistoryAnggaranModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }
}
