/*
 * Fragment for the Lainnya tab. initView wires the menuCs entry to start CsActivity, and a host
 * can attach an OtherFragmentListener, an interface with no methods.
 */
package invent.rtmart.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import invent.rtmart.customer.R;
import invent.rtmart.customer.activities.CsActivity;

/**
 * The Lainnya tab: its entry opens customer service.
 */
public class OtherFragment extends BaseFragment {
    public static String OTHERFRAGMENT_TAG = "OTHERFRAGMENT_TAG";

    private OtherFragmentListener otherFragmentListener;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.menuCs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parentActivity() supplies the context for the Intent, so the click has to arrive
                // while the fragment is attached to its activity.
                startActivity(new Intent(parentActivity(), CsActivity.class));
            }
        });
    }

    public void setOtherFragmentListener(OtherFragmentListener otherFragmentListener) {
        this.otherFragmentListener = otherFragmentListener;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_other;
    }

    public interface OtherFragmentListener {
    }
}
