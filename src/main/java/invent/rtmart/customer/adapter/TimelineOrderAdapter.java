/*
 * Shows an order's courier log as a vertical timeline in a RecyclerView, with one item_timeline
 * row per log entry. Callers replace the list with setGroupList or append with addLast, and both
 * refresh every row, because each row's marker depends on where it sits in the current list. The
 * view holder reads the adapter's list size while binding to choose a first, middle or last marker
 * and to decide whether the trailing line shows.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class TimelineOrderAdapter extends RecyclerView.Adapter<TimelineOrderAdapter.ItemVH> {
    /**
     * Owned by the adapter and changed only through setGroupList and addLast; holders read its
     * size during bind.
     */
    private List<OrderDetailBean.Data.CourierLogList> dataList;
    private Context mContext;

    public TimelineOrderAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        return new TimelineOrderAdapter.ItemVH(view);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's reference, so
     * later changes to the argument do not reach the adapter without another call.
     */
    public void setGroupList(List<OrderDetailBean.Data.CourierLogList> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * A full refresh rather than an insert notification matters here: the row that was last before
     * the append must be rebound so it switches from the last marker to the middle one.
     */
    public void addLast(OrderDetailBean.Data.CourierLogList item) {
        this.dataList.add(item);
        notifyDataSetChanged();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        TextView date, status;
        CoordinatorLayout coordinatorFirst,coordinatorMid;
        RelativeLayout coordinatorLast;
        View lineLast;

        public ItemVH(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.dateStatus);
            status = itemView.findViewById(R.id.orderStatus);
            coordinatorFirst = itemView.findViewById(R.id.coordinatorFirst);
            coordinatorLast = itemView.findViewById(R.id.coordinatorLast);
            coordinatorMid = itemView.findViewById(R.id.coordinatorMid);
            lineLast = itemView.findViewById(R.id.lineLast);
        }

        public void bind(OrderDetailBean.Data.CourierLogList data, int position) {
            date.setText(data.getStatusText());
            status.setText(data.getStatusName());

            // With more than one entry each row gets exactly one marker by position; for three
            // entries, position 0 shows the first marker, 1 the middle and 2 the last. The
            // last-position test runs first, but with a size above one it can never match position
            // 0.
            if (dataList.size() > 1) {
                lineLast.setVisibility(View.VISIBLE);

                if (position == dataList.size() - 1) {
                    coordinatorFirst.setVisibility(View.GONE);
                    coordinatorLast.setVisibility(View.VISIBLE);
                    coordinatorMid.setVisibility(View.GONE);
                } else if(position == 0){
                    coordinatorFirst.setVisibility(View.VISIBLE);
                    coordinatorLast.setVisibility(View.GONE);
                    coordinatorMid.setVisibility(View.GONE);
                }
                else{
                    coordinatorFirst.setVisibility(View.GONE);
                    coordinatorLast.setVisibility(View.GONE);
                    coordinatorMid.setVisibility(View.VISIBLE);
                }
            } else {
                // A single entry is drawn with the last marker and without the trailing line.
                coordinatorFirst.setVisibility(View.GONE);
                coordinatorLast.setVisibility(View.VISIBLE);
                coordinatorMid.setVisibility(View.GONE);
                lineLast.setVisibility(View.GONE);
            }
        }
    }
}
