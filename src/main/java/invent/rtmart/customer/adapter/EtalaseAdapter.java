/*
 * Shows a product display grid. Each card carries name, unit size, price, image, promo and
 * consignment markers, and a minus/plus stepper for the cart quantity. The adapter opens one
 * CartData from its context, and on every bind reads the cart's type "0" entry for the product to
 * seed the holder's count, so the label matches what the cart holds. A stepper tap first tells the
 * listener which product changed, then updates the holder's count and label, then calls setCart;
 * the adapter itself never writes to the cart. Items come from setGroupList or addLast, and each
 * redraws the whole list.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.utils.ImageUtils;
import invent.rtmart.customer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EtalaseAdapter extends RecyclerView.Adapter<EtalaseAdapter.ItemVH> {

    private OnClickListener onClickListener;
    private Context mContext;
    /**
     * Created once per adapter and queried on every bind, so all cards read the cart through this
     * one object.
     */
    private CartData cartData;
    private List<ProductModel> dataList;

    public EtalaseAdapter(Context mContext) {
        this.mContext = mContext;
        cartData = new CartData(mContext);
        dataList = new ArrayList<>();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_etalase_new_product, viewGroup, false);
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

        private TextView tvPromo, productKonsinyasi, minus, plus, amount;
        private ImageView ivBox;
        private TextView tvTitleEtalase;
        private TextView tvStoctEtalase;
        private TextView tvHargaEtalase;

        private LinearLayout lyInfoPromo;

        /**
         * Quantity behind this holder's amount label, starting at 0. It belongs to the view
         * holder, not the product; bind loads it from the cart's type "0" entry for the product,
         * or resets it to 0 when there is none.
         */
        private Long jumlah = 0L;

        ItemVH(View itemView) {
            super(itemView);

            ivBox = itemView.findViewById(R.id.ivBox);
            lyInfoPromo = itemView.findViewById(R.id.lyInfoPromo);
            tvPromo = itemView.findViewById(R.id.textVoucher);
            tvTitleEtalase = itemView.findViewById(R.id.titleItemEtalase);
            tvStoctEtalase = itemView.findViewById(R.id.descItemEtalase);
            tvHargaEtalase = itemView.findViewById(R.id.tvHargaEtalase);
            productKonsinyasi = itemView.findViewById(R.id.productKonsinyasi);
            minus = itemView.findViewById(R.id.minus);
            plus = itemView.findViewById(R.id.plus);
            amount = itemView.findViewById(R.id.amount);

        }


        public void bind(final ProductModel data) {
            tvTitleEtalase.setText(data.getProductName());
            tvStoctEtalase.setText(data.getProductDesc());

            // Standard products split the unit name on whitespace and keep only the first word
            // when there are several. For example, unit "Box 12 pcs" with description "12" gives
            // "Isi 12 Box"; a one-word unit such as "Pack" is used whole.
            if (data.getProductCustom().equalsIgnoreCase("0")) {
                String[] words = data.getProductUomName().split("\\s+");

                if (words.length == 1) {
                    tvStoctEtalase.setText("Isi " + data.getProductUomDesc() + " " + data.getProductUomName());
                } else {
                    tvStoctEtalase.setText("Isi " + data.getProductUomDesc() + " " + words[0]);
                }
            } else {
                // Custom products use the category name in place of a unit.
                tvStoctEtalase.setText("Isi " + data.getProductUomDesc() + " " + data.getProductCategoryName());
            }

            tvHargaEtalase.setText("Rp " + StringUtils.formatCurrency(data.getProductPrice()));
            ImageUtils.displayImageFromUrl(mContext, ivBox, "https://mobile.store.example/images/" + data.getProductImage(), null);

            // Both stepper listeners are replaced on each bind and read jumlah at tap time, so
            // they act on the count loaded for the product now shown.
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus does nothing without a listener or when the count is already 0, so the
                    // count never goes below zero. onClickMinus fires before the decrement, and
                    // setCart fires after the label is updated.
                    if (onClickListener != null && jumlah > 0) {
                        onClickListener.onClickMinus(data);
                        jumlah -= 1;
                        amount.setText(String.valueOf(jumlah));
                        onClickListener.setCart();
                    }
                }
            });

            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus has no upper bound here and needs only a listener; with none set, a tap
                    // leaves count and label unchanged.
                    if (onClickListener != null) {
                        onClickListener.onClickPlus(data);
                        jumlah += 1;
                        amount.setText(String.valueOf(jumlah));
                        onClickListener.setCart();
                    }
                }
            });

            // count and selectByItemIdAndType are separate cart queries, and the entry is selected
            // twice, once for jumlah and once for the label; all of them use the product id with
            // type "0".
            if (cartData.count(data.getProductId(), "0") > 0) {
                jumlah = cartData.selectByItemIdAndType(data.getProductId(), "0").getProductAmmount();
                amount.setText(String.valueOf(cartData.selectByItemIdAndType(data.getProductId(), "0").getProductAmmount()));
            } else {
                // The reset matters because holders are recycled: without it a card would start
                // from the previous product's quantity.
                jumlah = 0L;
                amount.setText(String.valueOf(jumlah));
            }

            // Any isPromo value other than 0 shows the promo box with its text.
            if (data.getIsPromo() == 0) {
                lyInfoPromo.setVisibility(View.GONE);
            } else {
                lyInfoPromo.setVisibility(View.VISIBLE);
                tvPromo.setText(data.getPromoText());
            }

            // Any fulfillment flag other than "0" (case ignored) shows the consignment label; the
            // flag must be non-null.
            if (data.getIsFulfillment().equalsIgnoreCase("0")) {
                productKonsinyasi.setVisibility(View.GONE);
            } else {
                productKonsinyasi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * setCart is called after each accepted plus or minus, once the card's own label already shows
     * the new count.
     */
    public interface OnClickListener {
        void onClickPlus(ProductModel data);

        void onClickMinus(ProductModel data);

        void setCart();
    }

}
