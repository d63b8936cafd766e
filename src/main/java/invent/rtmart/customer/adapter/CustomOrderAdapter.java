/*
 * Lists custom order items in a RecyclerView. Each row shows the requested quantity as "Nx" and
 * the item name, with an edit icon that passes that row's ProductModel to an optional listener.
 * The adapter keeps its own list, replaced by setGroupList or extended by addLast, and each call
 * is followed by notifyDataSetChanged so every row redraws.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class CustomOrderAdapter extends RecyclerView.Adapter<CustomOrderAdapter.ItemVH> {

    private OnClickCustomListener onClickListener;
    private Context mContext;
    private List<ProductModel> dataList;

    public CustomOrderAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    public void setOnClickListener(OnClickCustomListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_custom_order, viewGroup, false);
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
     * Clears and then copies, so the adapter never holds the caller's list object. An empty
     * argument leaves an empty view, and a null one throws after the clear.
     */
    public void setGroupList(List<ProductModel> item) {
        dataList.clear();
        dataList.addAll(item);
        notifyDataSetChanged();
    }

    public void addLast(ProductModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    class ItemVH extends RecyclerView.ViewHolder {

        ImageView ivEditCustom;
        TextView titleItemCustom;
        TextView totalItemCustom;

        ItemVH(View itemView) {
            super(itemView);

            ivEditCustom = itemView.findViewById(R.id.ivEditCustom);
            titleItemCustom = itemView.findViewById(R.id.titleItemCustom);
            totalItemCustom = itemView.findViewById(R.id.totalItemCustom);

        }


        /**
         * Only the edit icon reacts to taps here, not the whole row. The amount is concatenated as
         * it is, so an amount of 2 reads "2x".
         */
        public void bind(final ProductModel data) {

            totalItemCustom.setText(data.getProductAmmount()+"x");
            titleItemCustom.setText(data.getProductName());

            // Installed on every bind so a recycled row edits the product it now shows. The
            // listener field is read at tap time, so a listener set later still gets taps.
            ivEditCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.editOrder(data);
                }
            });

        }
    }

    /**
     * Receives the same ProductModel instance the adapter holds in its list for that row.
     */
    public interface OnClickCustomListener {
        void editOrder(ProductModel data);
    }

}
