/*
 * Lists orders with their id, day-month date and merchant name. A tap on a row reports it to
 * onClickFeatured, and a single button changes with the order status. For a "selesai" order the
 * button reads "Nilai Toko", calls rateToko and is hidden once isRating is "1". For any other
 * status it reads "Pesan Ulang", calls reOrder and is always shown. Rows come in through
 * setGroupList, which replaces them, or addLast, which appends.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.OrderModel;
import invent.rtmart.customer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FinishOrderAdapter extends RecyclerView.Adapter<FinishOrderAdapter.ItemVH>
{
    private List<OrderModel> dataList;
    private Context mContext;
    private OnClickListener onClickListener;

    /**
     * Each callback fires only if a listener is set at click time, because the null check runs
     * inside each click handler.
     */
    public interface OnClickListener {
        void onClickFeatured(OrderModel order);
        void rateToko(OrderModel order);
        void reOrder(OrderModel order);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public FinishOrderAdapter(Context ctx) {
        mContext = ctx;
        dataList = new ArrayList<>();
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finish_order, parent, false);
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
        TextView orderId, orderDate, tokoName;
        MaterialButton valueToko;

        ItemVH(View itemView) {
            super(itemView);

            orderId = itemView.findViewById(R.id.orderNumber);
            orderDate = itemView.findViewById(R.id.orderDate);
            tokoName = itemView.findViewById(R.id.namaToko);
            valueToko = itemView.findViewById(R.id.nilaiToko);
        }

        public void bind(final OrderModel data) {
            orderId.setText("Order ID " + data.getOrderId());
            // Selecting the view allows a marquee-style scroll of a long id if the layout sets
            // that ellipsizing; selection has no other effect on the text.
            orderId.setSelected(true);
            orderDate.setText(TimeUtils.dayMonth(data.getOrderDate()));
            tokoName.setText(data.getMerchantName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null) {
                        onClickListener.onClickFeatured(data);
                    }
                }
            });

            // The status test ignores case. Both branches set the label, the visibility and the
            // click handler, because a recycled button may still carry the other status's setup.
            if(data.getOrderStatus().equalsIgnoreCase("selesai")) {
                valueToko.setText("Nilai Toko");

                // Only an isRating of exactly "1" (any case) hides the rating button; any other
                // value, including "0", shows it.
                if(data.getIsRating().equalsIgnoreCase("1")) {
                    valueToko.setVisibility(View.GONE);
                } else {
                    valueToko.setVisibility(View.VISIBLE);
                }

                valueToko.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickListener != null) {
                            onClickListener.rateToko(data);
                        }
                    }
                });
            } else {
                valueToko.setText("Pesan Ulang");
                valueToko.setVisibility(View.VISIBLE);
                valueToko.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onClickListener != null) {
                            onClickListener.reOrder(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list and redraws every row; an empty list
     * clears the screen.
     */
    public void setGroupList(List<OrderModel> list)
    {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one order and redraws every row.
     */
    public void addLast(OrderModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }
}
