/*
 * Shows product types as selectable labels, with exactly one index highlighted, starting with the
 * first. When a listener is set, tapping a label moves the highlight there, redraws all labels and
 * reports the chosen TypeProductModel to the listener.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.custom.ClickableTextView;
import invent.rtmart.customer.models.TypeProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ItemVH> {
    private List<TypeProductModel> dataList;
    private Context mContext;
    private OnClickListener onClickListener;
    /**
     * Index of the highlighted item; it starts at 0, so the first type shows as chosen before any
     * tap.
     */
    private int selected_position = 0;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ProductTypeAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_type, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVH holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        private ClickableTextView type;

        ItemVH(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.typeProduct);
        }

        public void bind(final TypeProductModel data, final int position) {
            // Both branches set the selected state, so a recycled label doesn't keep the highlight
            // from its previous position.
            if(selected_position == position){
                type.setSelected(true);
            }else{
                type.setSelected(false);
            }
            type.setText(data.getTypeName());

            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the tap changes nothing, not even the highlight.
                    if(onClickListener != null){
                        selected_position = position;
                        // Redrawing every item removes the highlight from the label chosen before.
                        notifyDataSetChanged();
                        onClickListener.selected(data);
                    }
                }
            });

        }
    }

    /**
     * selected_position is not reset here, so after the list is replaced the highlight stays on
     * the same index.
     */
    public void setGroupList(List<TypeProductModel> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addLast(TypeProductModel item){
        dataList.add(item);
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void selected(TypeProductModel data);
    }
}
