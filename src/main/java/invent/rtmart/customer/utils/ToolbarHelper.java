/*
 * Switches a shared toolbar layout between three mutually exclusive variants: back with a title, a
 * shop title with a cart, and back with a title and a cart. The constructor looks up the three
 * containers once. Each set method runs only when its view flag is true; it then shows its own
 * container, hides the other two, fills the title and wires the buttons. Click handlers read the
 * listener fields at click time, so a listener registered after the set method still receives
 * clicks, and a click with no listener does nothing.
 */
package invent.rtmart.customer.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import invent.rtmart.customer.R;
import invent.rtmart.customer.utils.badgeview.Badge;
import invent.rtmart.customer.utils.badgeview.BadgeView;

public class ToolbarHelper {

    private Context mContext;
    private View parentView;
    private LinearLayout backWithTitle,shopTitleWithCart,backTitleWithCart;
    private OnClickListener onClickListener;
    private OnCartClickListener onCartClickListener;
    private OnBackCartClickListener onBackCartClickListener;

    /**
     * parentView must contain the backWithTitle, shopTitleWithCart and backTitleWithCart ids, or
     * the later visibility calls will hit null.
     */
    public ToolbarHelper(View parentView, Context mContext) {
        this.mContext = mContext;
        generateView(parentView);
    }

    private void generateView(View parentView) {
        this.parentView = parentView;
        backWithTitle = this.parentView.findViewById(R.id.backWithTitle);
        shopTitleWithCart = this.parentView.findViewById(R.id.shopTitleWithCart);
        backTitleWithCart = this.parentView.findViewById(R.id.backTitleWithCart);
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * When view is false nothing changes, so the previously shown variant stays on screen. The
     * save and trash flags only toggle button visibility; their click handlers are attached either
     * way.
     */
    public void setBackWithTitle(boolean view,String title,boolean save,boolean trash){
        if(view){
            backWithTitle.setVisibility(View.VISIBLE);
            shopTitleWithCart.setVisibility(View.GONE);
            backTitleWithCart.setVisibility(View.GONE);
            TextView tvTitle = parentView.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            ImageButton button = parentView.findViewById(R.id.ibBack);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener!=null){
                        onClickListener.back();
                    }
                }
            });
            MaterialButton btnSimpan = parentView.findViewById(R.id.btnSimpan);
            btnSimpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener!=null){
                        onClickListener.simpan();
                    }
                }
            });
            ImageButton btnTrash = parentView.findViewById(R.id.ivTrash);
            btnTrash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener!=null){
                        onClickListener.trash();
                    }
                }
            });

            if(save){
                btnSimpan.setVisibility(View.VISIBLE);
            }else {
                btnSimpan.setVisibility(View.GONE);
            }

            if(trash){
                btnTrash.setVisibility(View.VISIBLE);
            }else {
                btnTrash.setVisibility(View.GONE);
            }
        }

    }

    public interface OnClickListener{
        void back();
        void simpan();
        void trash();
    }

    /**
     * The icon flag chooses between two title views that both receive the same text. The icon and
     * tvTitleWithCart are shown together, or tvTitleNoIcon is shown alone.
     */
    public void setShopWithTitleCart(boolean view, boolean icon, String title, Integer count, AppCompatActivity activity){
        if(view){
            backWithTitle.setVisibility(View.GONE);
            backTitleWithCart.setVisibility(View.GONE);
            shopTitleWithCart.setVisibility(View.VISIBLE);

            TextView tvTitle = parentView.findViewById(R.id.tvTitleWithCart);
            tvTitle.setText(title);
            TextView tvTitleNoIcon = parentView.findViewById(R.id.tvTitleNoIcon);
            tvTitleNoIcon.setText(title);
            ImageView icon_shop = parentView.findViewById(R.id.icShop);
            if(icon){
                icon_shop.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitleNoIcon.setVisibility(View.GONE);
            }else {
                icon_shop.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvTitleNoIcon.setVisibility(View.VISIBLE);
            }

            ImageButton ivCart = parentView.findViewById(R.id.iv_cart);
            ivCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCartClickListener!=null){
                        onCartClickListener.showCart();
                    }
                }
            });
            // The badge is created only when an activity is passed. In that case a null count
            // throws NullPointerException when it is unboxed for setBadgeNumber.
            if(activity!=null){
                BadgeView badge = new BadgeView(activity);
                badge.setBadgeTextSize(8, true);
                badge.setGravityOffset(10, 5, true);
                badge.setBadgeNumber(count);
                badge.bindTarget(ivCart);
            }

        }
    }

    public void setOnCartClickListener(OnCartClickListener onCartClickListener){
        this.onCartClickListener = onCartClickListener;
    }

    public interface OnCartClickListener{
        void showCart();
    }

    /**
     * This overload forwards only back() to onBackCartClickListener and hides the cart button, so
     * showCart() can never fire from it.
     */
    public void setBackWithTitleCart(boolean view,String title){
        if(view){
            backWithTitle.setVisibility(View.GONE);
            shopTitleWithCart.setVisibility(View.GONE);
            backTitleWithCart.setVisibility(View.VISIBLE);
            TextView tvTitle = parentView.findViewById(R.id.tvTitle2);
            tvTitle.setText(title);
            ImageButton ibBack = parentView.findViewById(R.id.ibBackTitle);
            ibBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onBackCartClickListener!=null){
                        onBackCartClickListener.back();
                    }
                }
            });
            ImageButton ivCart = parentView.findViewById(R.id.iv_cart_2);
            //do present condition here if you want to show the cart btn or not with visibility
            ivCart.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike the two-argument overload, this one never changes the cart button's visibility. If an
     * earlier call hid it, it stays hidden even though its click and badge are set up here.
     */
    public void setBackWithTitleCart(boolean view, String title, Integer count){
        if(view){
            backWithTitle.setVisibility(View.GONE);
            shopTitleWithCart.setVisibility(View.GONE);
            backTitleWithCart.setVisibility(View.VISIBLE);
            TextView tvTitle = parentView.findViewById(R.id.tvTitle2);
            tvTitle.setText(title);
            ImageButton ibBack = parentView.findViewById(R.id.ibBackTitle);
            ibBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onBackCartClickListener!=null){
                        onBackCartClickListener.back();
                    }
                }
            });
            ImageButton ivCart = parentView.findViewById(R.id.iv_cart_2);
            ivCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onBackCartClickListener!=null){
                        onBackCartClickListener.showCart();
                    }
                }
            });


            //do present condition here if you want to show the cart btn or not with visibility
            Badge badge = new BadgeView(mContext);
            badge.setBadgeTextSize(8, true);
            badge.setGravityOffset(10, 5, true);
            badge.setBadgeNumber(count);
            badge.bindTarget(ivCart);
        }
    }

    public void setOnBackCartClickListener(OnBackCartClickListener onBackCartClickListener){
        this.onBackCartClickListener = onBackCartClickListener;
    }

    public interface OnBackCartClickListener{
        void back();
        void showCart();
    }

}
