/*
 * Defines a dialog that lists payment methods as icons and reports the tapped one to an
 * OnClickListener. The static show method first stores the list, a context and a preselected
 * method id in static fields, then creates the fragment and shows it. onCreateView gives that
 * static list to a RecyclerView adapter. Each row's bind marks the row selected if its position
 * matches the last tapped row or if its id matches the preselected id, then loads the row icon
 * from a fixed base address plus the method's icon value. The dialog is 90% of the screen wide and
 * can be cancelled by back press or by outside touch.
 */
package invent.rtmart.customer.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.PaymentMethodBean;
import invent.rtmart.customer.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogPaymentMethod extends BaseDialogFragment {
    public static final String TAG = DialogPaymentMethod.class.getSimpleName();
    /**
     * These fields are static, so the values set by show are shared by every instance and last
     * until the next call to show.
     */
    private static List<PaymentMethodBean.Data.PaymentMethodList> paymentMethodList = new ArrayList<>();
    private static Context mContext;
    private static String methodeId;
    private OnClickListener onClickListener;
    /**
     * A value of -1 means no row has been tapped in this instance yet.
     */
    private int selected_position = -1;
    MyAdapter adapter;

    public void setOnClickListener(OnClickListener val) {
        this.onClickListener = val;
    }

    /**
     * methodeId is the id of the method to mark as selected; null or empty marks none. Create the
     * dialog through this method so the static data is set first.
     */
    public static DialogPaymentMethod show(final AppCompatActivity mContext, final List<PaymentMethodBean.Data.PaymentMethodList> beans, String methodeId) {
        paymentMethodList = beans;
        DialogPaymentMethod.mContext = mContext;
        DialogPaymentMethod.methodeId = methodeId;

        DialogPaymentMethod dialog = new DialogPaymentMethod();
        // The fragment transaction runs after this method returns, so the caller can still set the
        // listener on the returned dialog before any row can be tapped.
        dialog.show(mContext.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_payment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.listPaymentMethodRecyle);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds the same list reference as the static field, so changes made to that
        // list show on the next rebind.
        recyclerView.setAdapter(adapter = new MyAdapter(getActivity(), paymentMethodList));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This dialog can be closed by back press or by touching outside it.
        resizeDialogTouch(0.9);
    }

    public interface OnClickListener {
        void selected(PaymentMethodBean.Data.PaymentMethodList paymentMethod);
    }

    // adapter
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ItemVH> {

        Context c;
        List<PaymentMethodBean.Data.PaymentMethodList> paymentMethodList;

        public MyAdapter(Context c, List<PaymentMethodBean.Data.PaymentMethodList> paymentMethodList) {
            this.c = c;
            this.paymentMethodList = paymentMethodList;
        }

        @NonNull
        @Override
        public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_method, parent, false);
            return new ItemVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemVH itemVH, int i) {
            // The position is passed along so the row's click handler can record which row was
            // tapped.
            itemVH.bind(paymentMethodList.get(i), i);
        }

        @Override
        public int getItemCount() {
            return paymentMethodList.size();
        }

        class ItemVH extends RecyclerView.ViewHolder {
            ImageView iconPayment;

            ItemVH(View itemView) {
                super(itemView);
                iconPayment = itemView.findViewById(R.id.ic_payment_dialog);
            }

            public void bind(final PaymentMethodBean.Data.PaymentMethodList paymentMethod, final int position) {
                // Row views are recycled, so bind must clear the selected state as well as set it;
                // otherwise a reused row would keep an old highlight.
                if (selected_position == position) {
                    itemView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                }

                // The preselected id can only add the selected state, never remove it, and a null
                // or empty id matches nothing. For example, if methodeId is "3" and the user taps
                // row 1, row 1 is selected by its position and the row whose id is "3" stays
                // selected too.
                if (methodeId != null && !methodeId.equalsIgnoreCase("") && methodeId.equalsIgnoreCase(paymentMethod.getPaymentMethodId())) {
                    itemView.setSelected(true);
                }

                // If the icon value is null, string concatenation appends the text null to the
                // base address.
                String ic_payment_url = "https://cdn.example/images/" + paymentMethod.getPaymentMethodIcon();

                // When a Glide RequestListener returns false, Glide goes on to apply its normal
                // result to the target.
                ImageUtils.displayImageFromUrl(mContext, iconPayment, ic_payment_url, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no listener is set, a tap does nothing, not even change the
                        // selection. Otherwise the tapped position is stored, all rows are rebound
                        // so the previous row loses its highlight, and then the listener gets the
                        // method; the dialog stays open.
                        if (onClickListener != null) {
                            selected_position = position;
                            MyAdapter.this.notifyDataSetChanged();
                            onClickListener.selected(paymentMethod);
                        }
                    }
                });
            }
        }
    }
}
