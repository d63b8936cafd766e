/*
 * Page fragment that reads its NearByMerchant from the arguments in initView and shows the
 * merchant's name. It forwards taps on the select button to the listener set through
 * setOnItemClicked.
 */
package invent.rtmart.customer.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.adapter.NearbyMerchantFragmentStateAdapter;
import invent.rtmart.customer.models.NearByMerchant;

/**
 * One page of the nearby merchant pager: the merchant from NEARBY_MERCHANT_DATA and a select
 * button reporting it to the listener.
 */
public class NearbyMerchantFragment extends BaseFragment {
    public static String NEARBY_MERCHANT_DATA = "NEARBY_MERCHANT_DATA";

    private NearbyMerchantFragmentStateAdapter.OnMerchantItemClicked onItemClicked;

    public void setOnItemClicked(NearbyMerchantFragmentStateAdapter.OnMerchantItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_nearby_merchant;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must hold a NearByMerchant under NEARBY_MERCHANT_DATA; missing arguments
        // or a missing entry stop this page from building its view.
        final NearByMerchant merchant = (NearByMerchant) getArguments().getSerializable(NEARBY_MERCHANT_DATA);
        TextView merchantName = view.findViewById(R.id.merchantName);
        Button btnSelect = view.findViewById(R.id.btnSelect);

        merchantName.setText(merchant.getMerchantName());
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after the view is built; with
                // none set the tap does nothing.
                if (onItemClicked != null) {
                    // Passes the same merchant object shown on this page, plus the tapped view.
                    onItemClicked.onButtonSelectClicked(merchant, v);
                }
            }
        });
    }
}
