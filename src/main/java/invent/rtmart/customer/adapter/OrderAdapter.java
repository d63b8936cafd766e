/*
 * Shows a list of orders as rows, each with an id, a date, a status and an amount whose styling
 * depends on the order's status code and on whether its original and final amounts match. Callers
 * fill the list through setGroupList or addLast, and both redraw every row. RecyclerView then
 * calls onCreateViewHolder and onBindViewHolder, and bind pushes one OrderModel into a reused row.
 * A row tap goes to the listener set with setOnClickListener, if one is set.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.custom.CircleProgressBar;
import invent.rtmart.customer.models.OrderModel;
import invent.rtmart.customer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ItemVH> {
    /**
     * Owned by the adapter; setGroupList copies the caller's items into it instead of keeping the
     * caller's list.
     */
    private List<OrderModel> dataList;
    private Context mContext;

    /**
     * May stay null, and taps are then ignored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OrderAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        return new OrderAdapter.ItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVH holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so bind only sets their content.
     */
    class ItemVH extends RecyclerView.ViewHolder {
        CircleProgressBar circleProgressBar;
        TextView orderId, orderStatus, orderDate, orderAmount, textMessage, orderAmountFinal;

        ItemVH(@NonNull View itemView) {
            super(itemView);
            circleProgressBar = itemView.findViewById(R.id.progressCircle);
            orderId = itemView.findViewById(R.id.orderNumber);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            orderDate = itemView.findViewById(R.id.orderDate);
            orderAmount = itemView.findViewById(R.id.orderAmount);
            textMessage = itemView.findViewById(R.id.textMessage);
            orderAmountFinal = itemView.findViewById(R.id.orderAmountFinal);
        }

        /**
         * Each view whose state differs between branches is set in every branch, because a
         * recycled row still carries what the previous order left on it.
         */
        public void bind(OrderModel data) {
            // The circle is reset to empty for every order.
            circleProgressBar.setProgress(0.0f);
            orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmount()));
            orderId.setText(data.getOrderId());
            orderId.setSelected(true);
            orderDate.setText(data.getOrderDate());
            orderStatus.setText(data.getOrderStatus());

            // The listener field is read at tap time, so a listener set after binding still
            // receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClickFeatured(data);
                    }
                }
            });

            // For status S014 a changed amount shows as the original struck through next to the
            // final. The amounts are compared as raw strings ignoring case, so "50000" against
            // "45000" takes the else branch.
            if (data.getOrderStatusId().equalsIgnoreCase("S014")) {
                orderAmount.setVisibility(View.VISIBLE);
                orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmount()));

                if (data.getOrderAmount().equalsIgnoreCase(data.getOrderAmountFinal())) {
                    textMessage.setVisibility(View.GONE);
                    orderAmountFinal.setVisibility(View.GONE);
                    // Clears a strike-through left by an earlier item in this recycled holder.
                    orderAmount.setPaintFlags(orderAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    // Restores the normal colour that the struck-through branch may have set on
                    // this reused view.
                    orderAmount.setTextColor(mContext.getResources().getColor(R.color.colorLabelHeader));
                } else {
                    // Strike through the original amount and show the final one
                    textMessage.setVisibility(View.VISIBLE);
                    orderAmountFinal.setVisibility(View.VISIBLE);
                    orderAmount.setPaintFlags(orderAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The struck-through original switches to the inactive colour.
                    orderAmount.setTextColor(mContext.getResources().getColor(R.color.colorIndicatorInActive));
                    orderAmountFinal.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmountFinal()));
                    textMessage.setSelected(true);
                }
            } else {
                // For any other status only one amount shows, with no strike-through: the final
                // amount when it differs from the original, else the original. For example, 50000
                // and 45000 show "Rp " followed by the formatted 45000.
                orderAmount.setVisibility(View.VISIBLE);
                textMessage.setVisibility(View.GONE);
                orderAmountFinal.setVisibility(View.GONE);
                orderAmount.setPaintFlags(orderAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                orderAmount.setTextColor(mContext.getResources().getColor(R.color.colorLabelHeader));
                if (data.getOrderAmount().equalsIgnoreCase(data.getOrderAmountFinal())) {
                    orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmount()));
                } else {
                    orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmountFinal()));
                }
            }
        }
    }

    /**
     * Clears first, so this replaces the rows rather than appending, and notifyDataSetChanged
     * makes every visible row rebind.
     */
    public void setGroupList(List<OrderModel> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one order at the end but still redraws the whole list.
     */
    public void addLast(OrderModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Callback for a tapped order row, given the bound OrderModel.
     */
    public interface OnClickListener {
        void onClickFeatured(OrderModel data);
    }
}
