/*
 * Shows products in a RecyclerView, one row each with name, unit text, price, image, promo and
 * consignment markers, and a plus/minus counter tied to the cart. bind loads each row's counter
 * from the cart entry of type "0" for that product. Plus and minus act only when a user is active
 * and the shared-preferences flag getSpMerchantDeepIdAlready is true; otherwise they ask the
 * listener to show a login or selection dialog. The adapter leaves the cart change to the
 * listener's onClickPlus or onClickMinus and then calls setCart, so the host must apply the
 * update. Rows come in through setGroupList or addLast.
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
import invent.rtmart.customer.data.SharedPrefManager;
import invent.rtmart.customer.data.UserData;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.utils.ImageUtils;
import invent.rtmart.customer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EtalaseDeepLinkAdapter extends RecyclerView.Adapter<EtalaseDeepLinkAdapter.ItemVH>
{
    private List<ProductModel> dataList;
    private Context mContext;
    private UserData userData;
    private CartData cartData;
    private SharedPrefManager sharedPrefManager;
    private OnClickListener onClickListener;

    /**
     * Every click path first checks that onClickListener is non-null, so until setOnClickListener
     * is called the plus and minus buttons do nothing.
     */
    public interface OnClickListener {
        void onClickPlus(ProductModel product);
        void onClickMinus(ProductModel product);
        void setCart();
        void showDialogLogin();
        void showDialogMustPilih();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Builds the user, cart and preference helpers once from the context; every bind and click
     * reads through these shared instances.
     */
    public EtalaseDeepLinkAdapter(Context ctx)
    {
        mContext = ctx;
        userData = new UserData(mContext);
        cartData = new CartData(mContext);
        dataList = new ArrayList<>();
        sharedPrefManager = new SharedPrefManager(mContext);
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_etalase_new_product, parent, false);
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
        private ImageView ivBox;
        private LinearLayout lyInfoPromo;
        private TextView tvPromo, tvTitleEtalase, tvStoctEtalase, tvHargaEtalase, productKonsinyasi, minus, plus, amount;
        /**
         * Count shown in amount. bind loads it from the cart's entry of type "0" for this product,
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

        public void bind(final ProductModel data)
        {
            tvTitleEtalase.setText(data.getProductName());
            tvStoctEtalase.setText(data.getProductDesc());

            // Unit text: when productCustom is "0" (any case), the unit name is used, cut to its
            // first whitespace-separated word if it has several. For example, unit desc "12" with
            // unit name "Pcs Box" gives "Isi 12 Pcs". Any other productCustom value uses the
            // category name. Each branch overwrites the product description set just above.
            if (data.getProductCustom().equalsIgnoreCase("0")) {
                String[] moreWord = data.getProductUomName().split("\\s+");
                if (moreWord.length == 1) {
                    tvStoctEtalase.setText("Isi " + data.getProductUomDesc() + " " + data.getProductUomName());
                } else {
                    tvStoctEtalase.setText("Isi " + data.getProductUomDesc() + " " + moreWord[0]);
                }
            } else {
                tvStoctEtalase.setText("Isi " + data.getProductUomDesc() + " " + data.getProductCategoryName());
            }

            tvHargaEtalase.setText("Rp " + StringUtils.formatCurrency(data.getProductPrice()));
            ImageUtils.displayImageFromUrl(mContext, ivBox, "https://mobile.store.example/images/"+data.getProductImage(), null);

            // Listeners are set again on every bind so that they capture the product now shown in
            // this recycled holder; both read and change the same holder field jumlah.
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click is ignored while the count is 0, so this button never takes the
                    // shown count below zero. The listener is told first, then the local count and
                    // label change, then setCart runs.
                    if(onClickListener != null && jumlah > 0L) {
                        if(userData != null && userData.getActiveUser() != null) {
                            if(sharedPrefManager.getSpMerchantDeepIdAlready()) {
                                onClickListener.onClickMinus(data);
                                jumlah--;
                                amount.setText(String.valueOf(jumlah));
                                onClickListener.setCart();
                            } else {
                                onClickListener.showDialogMustPilih();
                            }
                        } else {
                            onClickListener.showDialogLogin();
                        }
                    }
                }
            });

            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null) {
                        if(userData != null && userData.getActiveUser() != null) {
                            // Plus has no upper bound here; any stock limit has to be enforced by
                            // the listener.
                            if(sharedPrefManager.getSpMerchantDeepIdAlready()) {
                                onClickListener.onClickPlus(data);
                                jumlah++;
                                amount.setText(String.valueOf(jumlah));
                                onClickListener.setCart();
                            } else {
                                onClickListener.showDialogMustPilih();
                            }
                        } else {
                            onClickListener.showDialogLogin();
                        }
                    }
                }
            });

            // The count is read from the cart on every bind, so a rebind shows whatever the cart
            // holds and drops any local change the cart did not record. The zero branch clears a
            // count left over from the holder's previous product.
            if(cartData.count(data.getProductId(), "0") > 0) {
                jumlah = cartData.selectByItemIdAndType(data.getProductId(), "0").getProductAmmount();
                amount.setText(String.valueOf(cartData.selectByItemIdAndType(data.getProductId(), "0").getProductAmmount()));
            } else {
                jumlah = 0L;
                amount.setText(String.valueOf(jumlah));
            }

            // Both branches set visibility because holders are reused; an isPromo of 0 hides the
            // promo box, and any other value shows it with the promo text.
            if(data.getIsPromo() == 0) {
                lyInfoPromo.setVisibility(View.GONE);
            } else {
                lyInfoPromo.setVisibility(View.VISIBLE);
                tvPromo.setText(data.getPromoText());
            }

            // An isFulfillment of "0" (any case) hides the consignment label; any other value
            // shows it.
            if(data.getIsFulfillment().equalsIgnoreCase("0")) {
                productKonsinyasi.setVisibility(View.GONE);
            } else {
                productKonsinyasi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the caller's items into the adapter's own list, so later changes to the caller's list
     * do not show until the next call; all rows are then redrawn.
     */
    public void setGroupList(List<ProductModel> list)
    {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one product but redraws every row rather than notifying a single insertion.
     */
    public void addLast(ProductModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }
}
