package invent.rtmart.customer.activities;

import android.content.Intent;
import android.os.Bundle;

import invent.rtmart.customer.R;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.data.UserData;
import invent.rtmart.customer.fragment.CustomEtalaseFragment;
import invent.rtmart.customer.fragment.OrderFragment;
import invent.rtmart.customer.utils.ToolbarHelper;

/**
 * Shows the custom items of the cart under the back-title-cart bar, with the active store's name
 * and the cart's item count. Back and the cart button both return to the dashboard.
 */
public class ShopActivity extends BaseActivity implements CustomEtalaseFragment.EtalaseListener {

    private ToolbarHelper toolbarHelper;
    private CartData cartData;
    private String storeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cartData = new CartData(this);
        storeName = new UserData(this).getActiveUser().getCustomerStoreName();

        toolbarHelper = new ToolbarHelper(findViewById(R.id.shopLayout), this);
        toolbarHelper.setBackWithTitleCart(true, storeName, cartData.selectAmountPerItem());
        toolbarHelper.setOnBackCartClickListener(new ToolbarHelper.OnBackCartClickListener() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void showCart() {
                // The dashboard opens on the Pesanan tab.
                Intent i = new Intent(ShopActivity.this, DashboardActivity.class);
                i.putExtra(DashboardActivity.GOPAGE, OrderFragment.ORDERFRAGMENT_TAG);
                startActivity(i);
                finish();
            }
        });

        CustomEtalaseFragment customEtalaseFragment = new CustomEtalaseFragment();
        customEtalaseFragment.setOnEtalaseListner(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.shopFragment, customEtalaseFragment).commit();
    }

    /**
     * Called by CustomEtalaseFragment after it reloads its list. The bar is set again, and the new
     * badge replaces the old one on the cart button.
     */
    @Override
    public void setCart() {
        toolbarHelper.setBackWithTitleCart(true, storeName, cartData.selectAmountPerItem());
    }

    /**
     * The dashboard finished itself when it opened this screen, so back starts it again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_shop;
    }
}
