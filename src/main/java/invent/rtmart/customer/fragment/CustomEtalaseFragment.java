/*
 * Lists the cart's custom items and lets the user add a new one or edit an existing one in
 * InputCustomOrderActivity. initView sets up the cart data source, the add button and the list
 * adapter, and registers this fragment as the adapter's edit callback. Each onResume reloads the
 * items from CartData and then notifies the optional EtalaseListener. This way edits made in the
 * other activity appear when the user returns.
 */
package invent.rtmart.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.activities.InputCustomOrderActivity;
import invent.rtmart.customer.adapter.CustomOrderAdapter;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.models.ProductModel;

import java.util.List;

public class CustomEtalaseFragment extends BaseFragment implements CustomOrderAdapter.OnClickCustomListener {
    /**
     * Intent extra key under which editOrder passes the item being edited to
     * InputCustomOrderActivity.
     */
    public static String CACHED_SELECTED_CUSTOM = "CACHED_SELECTED_CUSTOM";
    FrameLayout addBarang;

    private RecyclerView recyclerViewCustomEtalase;
    private CustomOrderAdapter customOrderAdapter;
    private CartData cartData;
    private EtalaseListener onEtalaseListner;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // CartData is built from the host activity, which BaseFragment sets in onAttach before
        // this runs.
        cartData = new CartData(parentActivity());
        addBarang = view.findViewById(R.id.addBarang);
        addBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the input screen without an item, so it opens in add mode.
                Intent i = new Intent(parentActivity(),InputCustomOrderActivity.class);
                i.putExtra(InputCustomOrderActivity.FROM, "Tambah Barang");
                startActivity(i);
            }
        });


        recyclerViewCustomEtalase = view.findViewById(R.id.recycleviewEtalaseCustom);

        customOrderAdapter = new CustomOrderAdapter(parentActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity());
        recyclerViewCustomEtalase.setLayoutManager(layoutManager);
        recyclerViewCustomEtalase.setHasFixedSize(true);
        // Registers this fragment so the adapter's edit action reaches editOrder.
        customOrderAdapter.setOnClickListener(this);

        recyclerViewCustomEtalase.setAdapter(customOrderAdapter);

    }

    @Override
    public void onResume() {
        // Runs every time the fragment resumes, including after returning from
        // InputCustomOrderActivity, so the list is reloaded from CartData rather than updated in
        // place.
        super.onResume();
        initializationCustom();
        if (onEtalaseListner != null){
            // Called after the list reload, so the listener is notified once the custom items have
            // been refreshed.
            onEtalaseListner.setCart();
        }

    }
    private void initializationCustom(){
        // Reads only cart rows of type "1" and replaces the adapter's whole list with them.
        List<ProductModel> productModelList = cartData.selectListByType("1");
        customOrderAdapter.setGroupList(productModelList);
    }

    @Override
    public void editOrder(ProductModel productModel) {
        Intent i = new Intent(parentActivity(),InputCustomOrderActivity.class);
        i.putExtra(InputCustomOrderActivity.FROM, "Ubah Barang");
        // Sends the tapped item along with the edit label; putExtra with a model object requires
        // ProductModel to be Serializable or Parcelable.
        i.putExtra(CACHED_SELECTED_CUSTOM, productModel);
        startActivity(i);
    }
    /**
     * Optional; while it is null, onResume only reloads the list.
     */
    public void setOnEtalaseListner(EtalaseListener onEtalaseListner) {
        this.onEtalaseListner = onEtalaseListner;
    }
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_custom_etalase_toko;
    }

    public interface EtalaseListener {
        void setCart();
    }

}
