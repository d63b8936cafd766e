/*
 * Lists PaymentMethodList.ChildList entries with their name, description and an icon loaded from a
 * fixed image base URL, and marks one as chosen with a check icon. The choice is kept only as an
 * index in selected_position. A row click reports the item to the registered listener, stores that
 * row's position and refreshes all rows so only the chosen row shows the check. resetSelected
 * clears the choice.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.PaymentMethodBean;
import invent.rtmart.customer.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class VaAdapter extends RecyclerView.Adapter<VaAdapter.ItemVH> {
    /**
     * Index into dataList of the checked row; -1 matches no position, so every row hides its
     * check. setGroupList and addLast leave it unchanged; only a click or resetSelected changes
     * it.
     */
    private int selected_position = -1;
    private List<PaymentMethodBean.Data.PaymentMethodList.ChildList> dataList;
    private Context mContext;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickBest(PaymentMethodBean.Data.PaymentMethodList.ChildList data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public VaAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();

    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_va, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    public void setGroupList(List<PaymentMethodBean.Data.PaymentMethodList.ChildList> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addLast(PaymentMethodBean.Data.PaymentMethodList.ChildList item) {
        this.dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Clears the check on every row by setting the index below any valid position and rebinding
     * all rows.
     */
    public void resetSelected() {
        selected_position = -1;
        notifyDataSetChanged();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        TextView namaVa, vaDesc;
        ImageView icVa, icCheck;


        public ItemVH(@NonNull View itemView) {
            super(itemView);

            namaVa = itemView.findViewById(R.id.namaVa);
            vaDesc = itemView.findViewById(R.id.descVa);

            icVa = itemView.findViewById(R.id.icVa);
            icCheck = itemView.findViewById(R.id.icCheck);

        }

        public void bind(PaymentMethodBean.Data.PaymentMethodList.ChildList data, int position) {
            // Both branches set the visibility because holders are recycled and may still show the
            // check of an earlier item.
            if (selected_position == position) {
                icCheck.setVisibility(View.VISIBLE);
            } else {
                icCheck.setVisibility(View.GONE);
            }

            namaVa.setText(data.getPaymentMethodName());
            vaDesc.setText(data.getDescription());
            // The icon field is appended to a fixed base URL, and loading uses the adapter's
            // context rather than the row's.
            ImageUtils.displayImageFromUrl(mContext, icVa, "https://mobile.shop.example/images/" + data.getPaymentMethodIcon(), null);

            // The listener captures the position passed to this bind; each rebind replaces it with
            // a new one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClickBest(data);
                    }
                    // The selection is updated even when no listener is registered, and the full
                    // refresh rebinds the previously checked row so its check is hidden.
                    selected_position = position;
                    notifyDataSetChanged();
                }
            });


        }
    }
}
