/*
 * Shows running orders as rows with an id, a merchant, a date, an amount and a pay button. bind
 * styles the amount by the order's status code and by whether the original and final amounts
 * match. It shows the pay button only for status S014 orders whose payment category is CASHLESS. A
 * row tap and a pay tap both call the same listener method with the bound order, so the listener
 * cannot tell them apart. The list is filled with setGroupList or addLast, and both redraw every
 * row.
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

import com.google.android.material.button.MaterialButton;

import invent.rtmart.customer.R;
import invent.rtmart.customer.custom.CircleProgressBar;
import invent.rtmart.customer.models.OrderModel;
import invent.rtmart.customer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RunningOrderAdapter extends RecyclerView.Adapter<RunningOrderAdapter.ItemVH> {
    private List<OrderModel> dataList;
    private Context mContext;

    /**
     * May stay null, and both row taps and pay taps are then ignored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public RunningOrderAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_running_order, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVH holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        CircleProgressBar circleProgressBar;
        TextView orderId, merchantName, orderDate, orderAmount, textMessage, orderAmountFinal;
        MaterialButton pay;

        ItemVH(@NonNull View itemView) {
            super(itemView);
            circleProgressBar = itemView.findViewById(R.id.progressCircle);
            orderId = itemView.findViewById(R.id.orderNumber);
            merchantName = itemView.findViewById(R.id.merchantName);
            orderDate = itemView.findViewById(R.id.orderDate);
            orderAmount = itemView.findViewById(R.id.orderAmount);
            textMessage = itemView.findViewById(R.id.textMessage);
            orderAmountFinal = itemView.findViewById(R.id.orderAmountFinal);
            pay = itemView.findViewById(R.id.pay);
        }

        /**
         * Each branch sets the visibility, strike-through and colour of every amount view, because
         * a reused row keeps whatever the last order left on it.
         */
        public void bind(OrderModel data) {
            // The circle is reset to empty on every bind.
            circleProgressBar.setProgress(0.0f);
            orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmount()));
            orderId.setText(data.getOrderId());
            orderDate.setText(data.getOrderDate());
            merchantName.setText(data.getMerchantName());
            orderId.setSelected(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClickFeatured(data);
                    }
                }
            });

            // For status S014 a changed amount shows as the original struck through next to the
            // final. The amounts are compared as raw strings ignoring case, so "50000" and "45000"
            // count as different.
            if (data.getOrderStatusId().equalsIgnoreCase("S014")) {
                orderAmount.setVisibility(View.VISIBLE);
                orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmount()));

                if (data.getOrderAmount().equalsIgnoreCase(data.getOrderAmountFinal())) {
                    textMessage.setVisibility(View.GONE);
                    orderAmountFinal.setVisibility(View.GONE);
                    // Clears a strike-through left by a previous item in this reused holder.
                    orderAmount.setPaintFlags(orderAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    // Puts back the normal colour that the other branch may have set on this
                    // reused view.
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

                // The category is matched ignoring case, so "cashless" also shows the pay button.
                if (data.getPaymentMethodCategory().equalsIgnoreCase("CASHLESS")) {
                    pay.setVisibility(View.VISIBLE);
                } else {
                    pay.setVisibility(View.GONE);
                }
            } else {
                // For any other status there is one amount with no strike-through and no pay
                // button: the final amount when it differs, else the original. For example, 50000
                // and 45000 show "Rp " with the formatted 45000.
                orderAmount.setVisibility(View.VISIBLE);
                textMessage.setVisibility(View.GONE);
                orderAmountFinal.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                orderAmount.setPaintFlags(orderAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                orderAmount.setTextColor(mContext.getResources().getColor(R.color.colorLabelHeader));
                if (data.getOrderAmount().equalsIgnoreCase(data.getOrderAmountFinal())) {
                    orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmount()));
                } else {
                    orderAmount.setText("Rp " + StringUtils.formatCurrency(data.getOrderAmountFinal()));
                }
            }

            // Set after the branches, so every row's button gets a handler even while hidden, and
            // it reports exactly like a row tap.
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClickFeatured(data);
                    }
                }
            });
        }
    }

    /**
     * Clears first, so this replaces the orders with a copy of list instead of appending.
     */
    public void setGroupList(List<OrderModel> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one order but still redraws every row.
     */
    public void addLast(OrderModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Callback for a tapped row or a tapped pay button, given the bound OrderModel.
     */
    public interface OnClickListener {
        void onClickFeatured(OrderModel data);
    }
}
