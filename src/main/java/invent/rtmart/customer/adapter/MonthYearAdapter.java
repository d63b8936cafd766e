/*
 * Lists month-and-year labels and reports the tapped row's model to onDateClicked. Rows are set
 * through setGroupList, which replaces them, or addLast, which appends.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.MonthYearModel;

import java.util.ArrayList;
import java.util.List;

public class MonthYearAdapter extends RecyclerView.Adapter<MonthYearAdapter.ItemVH>
{
    private List<MonthYearModel> dataList;
    private Context mContext;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onDateClicked(MonthYearModel monthYearModel);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MonthYearAdapter(Context ctx) {
        mContext = ctx;
        dataList = new ArrayList<>();
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_year, parent, false);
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
        TextView dateMonthYear;

        ItemVH(View itemView) {
            super(itemView);

            dateMonthYear = itemView.findViewById(R.id.dateMonthYear);
        }

        public void bind(final MonthYearModel data)
        {
            // The month and year are joined with a single space exactly as the model returns them,
            // with no formatting or translation.
            dateMonthYear.setText(data.getMonth() + " " + data.getYear());
            // The handler is set on each bind so that it captures the model now shown in this
            // recycled row. It reads onClickListener at click time, so a listener set after
            // binding still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null) {
                        onClickListener.onDateClicked(data);
                    }
                }
            });
        }
    }

    /**
     * Copies the given models into the adapter's own list and redraws every row.
     */
    public void setGroupList(List<MonthYearModel> list)
    {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one model and redraws all rows.
     */
    public void addLast(MonthYearModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }
}
