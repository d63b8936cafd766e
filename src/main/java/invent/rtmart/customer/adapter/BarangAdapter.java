/*
 * Lists products in a RecyclerView using the best-choice row layout. Each row shows the product
 * name, the price with an "Rp " prefix, and an image loaded from a fixed base URL plus the
 * product's image name. The adapter keeps its own copy of the items, filled by setGroupList
 * (replace) or addLast (append), and each call is followed by a full notifyDataSetChanged. A tap
 * anywhere on a row goes to an optional listener along with that row's ProductModel.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.utils.ImageUtils;
import invent.rtmart.customer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BarangAdapter extends RecyclerView.Adapter<BarangAdapter.ItemVH> {

    private OnClickListener onClickListener;
    private Context mContext;
    private List<ProductModel> dataList;

    public BarangAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_best_choice, viewGroup, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Clears before copying, so an empty argument empties the view; a null argument throws after
     * the old items are already gone.
     */
    public void setGroupList(List<ProductModel> item) {
        dataList.clear();
        dataList.addAll(item);
        notifyDataSetChanged();
    }

    public void addLast(ProductModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    class ItemVH extends RecyclerView.ViewHolder {

        TextView titleBarang;
        TextView hargaBarang;
        ImageView imgBarang;

        ItemVH(View itemView) {
            super(itemView);

            titleBarang = itemView.findViewById(R.id.titleItem);
            hargaBarang = itemView.findViewById(R.id.hargaItem);
            // In this row layout the product picture sits in the view with id imgBanner.
            imgBarang = itemView.findViewById(R.id.imgBanner);
        }


        public void bind(final ProductModel data) {
            titleBarang.setText(data.getProductName());
            hargaBarang.setText("Rp " + StringUtils.formatCurrency(data.getProductPrice()));
            // No request listener is passed, so load results are not observed here. The image name
            // is concatenated as it is, so a null name becomes the text "null" in the URL.
            ImageUtils.displayImageFromUrl(mContext, imgBarang, "https://mobile.store.example/images/" + data.getProductImage(), null);

            // Set again on every bind so a recycled row reports its current product; with no
            // listener set, taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClickBest(data);
                }
            });
        }
    }

    public interface OnClickListener {
        void onClickBest(ProductModel data);
    }

}
