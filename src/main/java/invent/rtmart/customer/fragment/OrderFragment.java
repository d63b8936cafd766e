/*
 * Cart tab fragment. initView builds the RecyclerView and CreateOrderAdapter once, and onResume
 * reloads the whole cart from CartData into the adapter each time the fragment resumes.
 */
package invent.rtmart.customer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.adapter.CreateOrderAdapter;
import invent.rtmart.customer.data.CartData;

/**
 * The Pesanan tab: every line of the cart, regular and custom, reloaded on every resume.
 */
public class OrderFragment extends BaseFragment {
    public static String ORDERFRAGMENT_TAG = "ORDERFRAGMENT_TAG";

    private RecyclerView recyclerViewOrder;
    private CreateOrderAdapter createOrderAdapter;
    private CartData cartData;
    private OrderFragmentListener orderFragmentListener;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        cartData = new CartData(parentActivity());

        recyclerViewOrder = view.findViewById(R.id.recycleviewOrder);
        createOrderAdapter = new CreateOrderAdapter(parentActivity());
        recyclerViewOrder.setLayoutManager(new LinearLayoutManager(parentActivity()));
        recyclerViewOrder.setAdapter(createOrderAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up lines that other screens changed, such as
        // InputCustomOrderActivity, which saves or deletes and then finishes. The adapter and
        // cartData are created in initView, which must have run before this first resume.
        createOrderAdapter.setGroupList(cartData.selectListByType(null));
    }

    public void setOrderFragmentListener(OrderFragmentListener orderFragmentListener) {
        this.orderFragmentListener = orderFragmentListener;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order;
    }

    public interface OrderFragmentListener {
    }
}
