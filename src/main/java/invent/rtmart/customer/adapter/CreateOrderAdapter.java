/*
 * Renders the lines of an order being created. For each ProductModel it shows quantity and name, a
 * line total, and either an image or a custom-order icon. When the product carries a different
 * changed price, it shows the old total struck through next to the new one. Standard products
 * (custom flag "0") always get a computed total, while custom ones show a total only once a
 * non-zero price is set and a pending label otherwise. Every bind sets strike-through, colour and
 * visibility afresh, because holders are recycled between rows.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.utils.ImageUtils;
import invent.rtmart.customer.utils.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.ItemVH> {

    private OnClickListener onClickListener;
    private Context mContext;
    private List<ProductModel> dataList;

    public CreateOrderAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_create_order, viewGroup, false);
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

        ImageView ivBox;
        TextView titleItem;
        TextView hargaItem;
        TextView hargaPotong;

        ItemVH(View itemView) {
            super(itemView);

            ivBox = itemView.findViewById(R.id.ivBox);
            titleItem = itemView.findViewById(R.id.titleItem);
            hargaItem = itemView.findViewById(R.id.hargaItem);
            hargaPotong = itemView.findViewById(R.id.hargaPotng);

        }

        public void bind(ProductModel data) {

            // getProductCustom must be non-null, and "0" in any case marks a standard product. Its
            // total is unit price times quantity: price "12500" and amount 3 give 37500, shown as
            // "Rp 37,500".
            if (data.getProductCustom().equalsIgnoreCase("0")) {
                ImageUtils.displayImageFromUrl(mContext, ivBox, "https://mobile.store.example/images/" + data.getProductImage(), null);

                // Long.parseLong accepts only a whole-number string, so a null, empty or decimal
                // price on a standard product throws instead of showing a value.
                this.hargaItem.setText("Rp " + getFormatedAmount(Long.parseLong(data.getProductPrice()) * data.getProductAmmount()));

            } else {
                // Custom products may not be priced yet: null, empty or "0" counts as unpriced and
                // shows the pending text instead of a total.
                if (data.getProductPrice()!=null&&!data.getProductPrice().equalsIgnoreCase("")&&!data.getProductPrice().equalsIgnoreCase("0")){
                    this.hargaItem.setText("Rp " + getFormatedAmount(Long.parseLong(data.getProductPrice()) * data.getProductAmmount()));
                }else {
                    this.hargaItem.setText("Belum dikonfirmasi");
                }


                // Custom products always show the fixed custom-order icon and never a remote
                // image.
                ivBox.setImageResource(R.drawable.icon_custom_order);
            }

            titleItem.setText(data.getProductAmmount() + "x " + data.getProductName());

            // With no changed price the row is drawn plainly. The strike flag is cleared with
            // AND-NOT and the colour is reset, because a recycled holder may still carry both from
            // an earlier row.
            if (data.getProductPriceChange()==null||data.getProductPriceChange().equalsIgnoreCase("")){
                hargaPotong.setVisibility(View.GONE);
                this.hargaItem.setPaintFlags(this.hargaItem.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                this.hargaItem.setTextColor(mContext.getResources().getColor(R.color.icon_menu_tint));
            }else {
                // Prices are compared as strings, so "12500" and "12500.0" count as a change, and so
                // does a price that is still null.
                if (data.getProductPriceChange().equalsIgnoreCase(data.getProductPrice())){
                    hargaPotong.setVisibility(View.GONE);
                    this.hargaItem.setPaintFlags(this.hargaItem.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    this.hargaItem.setTextColor(mContext.getResources().getColor(R.color.icon_menu_tint));
                }else {
                    // A differing new price strikes out the original total and shows the new one
                    // times quantity. For example, price "12500", change "11000" and amount 2 give
                    // "Rp 25,000" struck through, plus 22000 formatted by StringUtils in
                    // hargaPotong.
                    hargaPotong.setVisibility(View.VISIBLE);
                    this.hargaItem.setPaintFlags(this.hargaItem.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    this.hargaItem.setTextColor(mContext.getResources().getColor(R.color.colorIndicatorInActive));
                    hargaPotong.setText("Rp " + StringUtils.getFormatedAmount(Long.parseLong(data.getProductPriceChange()) * data.getProductAmmount()));
                }
            }


        }

        /**
         * Formats with US grouping, so 1234567 becomes "1,234,567". It is used only for the
         * original total; the new total goes through StringUtils.getFormatedAmount.
         */
        private String getFormatedAmount(Long amount) {
            return NumberFormat.getNumberInstance(Locale.US).format(amount);
        }
    }

    public interface OnClickListener {
        void onClickFeatured();
    }

}
