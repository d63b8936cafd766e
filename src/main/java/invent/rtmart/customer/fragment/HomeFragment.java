/*
 * Fragment for the Beranda tab that inflates fragment_home and does no view setup. A host can
 * attach a HomeFragmentListener, whose interface declares no methods.
 */
package invent.rtmart.customer.fragment;

import android.os.Bundle;
import android.view.View;

import invent.rtmart.customer.R;

/**
 * The Beranda tab.
 */
public class HomeFragment extends BaseFragment {
    public static String HOMEFRAGMENT_TAG = "HOMEFRAGMENT_TAG";

    private HomeFragmentListener homeFragmentListener;

    /**
     * Left empty: everything on this tab comes from the layout itself.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    public void setHomeFragmentListener(HomeFragmentListener homeFragmentListener) {
        this.homeFragmentListener = homeFragmentListener;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    public interface HomeFragmentListener {
    }
}
