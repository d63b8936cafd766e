/*
 * Feeds a ViewPager one NearbyMerchantFragment per merchant in the list. Each page receives its
 * merchant as a Serializable argument under NEARBY_MERCHANT_DATA. It also gets the single click
 * callback passed to the constructor, set directly on the fragment. Because getItemPosition
 * returns POSITION_NONE, each notifyDataSetChanged after setGroupList has the pager rebuild its
 * pages from the new list.
 */
package invent.rtmart.customer.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import invent.rtmart.customer.fragment.NearbyMerchantFragment;
import invent.rtmart.customer.models.NearByMerchant;

import java.util.ArrayList;
import java.util.List;

public class NearbyMerchantFragmentStateAdapter extends FragmentStatePagerAdapter {

    public interface OnMerchantItemClicked {
        void onButtonSelectClicked(NearByMerchant nearByMerchant, View v);
    }

    private List<NearByMerchant> merchantList = new ArrayList<>();
    /**
     * One callback instance is shared by every page this adapter creates.
     */
    private OnMerchantItemClicked onMerchantItemClicked = null;

    public NearbyMerchantFragmentStateAdapter(FragmentManager fm, OnMerchantItemClicked onMerchantItemClicked) {
        super(fm);
        this.onMerchantItemClicked = onMerchantItemClicked;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle b = new Bundle();
        b.putSerializable(NearbyMerchantFragment.NEARBY_MERCHANT_DATA, merchantList.get(i));
        NearbyMerchantFragment fragment = new NearbyMerchantFragment();
        fragment.setArguments(b);
        fragment.setOnItemClicked(onMerchantItemClicked);
        return fragment;
    }

    @Override
    public int getCount() {
        return merchantList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every existing page as gone forces the pager to drop and recreate them, so pages
        // never keep showing a merchant from a replaced list.
        return POSITION_NONE;
    }

    /**
     * clear() empties the list object passed on the previous call, unless the same list is passed
     * again. The adapter then keeps the new caller's list by reference, so later changes to it show
     * through.
     */
    public void setGroupList(List<NearByMerchant> nearByMerchantList)
    {
        if (this.merchantList != nearByMerchantList) this.merchantList.clear();
        this.merchantList = nearByMerchantList;

        notifyDataSetChanged();
    }
}
