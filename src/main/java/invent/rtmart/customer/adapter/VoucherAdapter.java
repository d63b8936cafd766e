/*
 * Lists vouchers as cards showing code, description, end date and an image loaded from a fixed
 * base URL, and highlights the chosen voucher with a colored stroke. A voucher is highlighted when
 * its row is the clicked position or when its code matches the code the caller passed to
 * setGroupList. Vouchers whose isUsable is "0" are shown grayed out and do not respond to a row
 * click. The detail link on every card goes to the listener's seeDetail callback, so the host
 * screen handles both choosing a voucher and showing its details.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.VoucherBean;
import invent.rtmart.customer.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ItemVH> {
    /**
     * Position of the last clicked usable row, -1 until a click; like voucherExisting it is left
     * unchanged by setGroupList.
     */
    private int selected_position = -1;
    private List<VoucherBean.Data> dataList;
    private Context mContext;
    /**
     * Code of the voucher already applied, passed in with setGroupList; a click on a usable
     * voucher overwrites it with that voucher's code.
     */
    private String voucherExisting;
    private OnClickListener onClickListener;

    /**
     * onClickBest receives a chosen usable voucher, while seeDetail receives the code and isUsable
     * string of any row whose detail link is tapped, usable or not.
     */
    public interface OnClickListener {
        void onClickBest(VoucherBean.Data data);

        void seeDetail(String isi, String isUsable);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public VoucherAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();

    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher, parent, false);
        return new VoucherAdapter.ItemVH(view);
    }

    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    public void setGroupList(List<VoucherBean.Data> dataList,String voucherExisting) {
        this.voucherExisting = voucherExisting;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addLast(VoucherBean.Data item) {
        this.dataList.add(item);
        notifyDataSetChanged();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        MaterialCardView cardVoucher;
        TextView voucherName, voucherDesc, expireDate, seeDetail;
        ImageView imgVoucher;

        public ItemVH(@NonNull View itemView) {
            super(itemView);

            cardVoucher = itemView.findViewById(R.id.cardVoucher);

            voucherName = itemView.findViewById(R.id.voucherName);
            voucherDesc = itemView.findViewById(R.id.voucherShortDesc);
            expireDate = itemView.findViewById(R.id.expiredDateVoucher);

            imgVoucher = itemView.findViewById(R.id.imgVoucher);
            seeDetail = itemView.findViewById(R.id.seeDetail);


        }

        public void bind(VoucherBean.Data data, int position) {
            // The stroke is reset on every bind because rows are recycled; a matching row gets a
            // 2-pixel stroke in the DB7568 color, any other row loses it.
            if (selected_position == position) {
                cardVoucher.setStrokeColor(ContextCompat.getColor(mContext, R.color.DB7568));//Stroke Color
                cardVoucher.setStrokeWidth(2);//Stroke Width
            } else {
                cardVoucher.setStrokeColor(null);//Stroke Color
                cardVoucher.setStrokeWidth(0);//Stroke Width
            }
            cardVoucher.invalidate();

            // The code match runs after the reset so it can add the stroke to a row that is not
            // selected_position; a null or empty voucherExisting skips it, and the comparison
            // ignores case.
            if (voucherExisting != null && !voucherExisting.equalsIgnoreCase("")) {
                if (voucherExisting.equalsIgnoreCase(data.getVoucherCode())) {
                    cardVoucher.setStrokeColor(ContextCompat.getColor(mContext, R.color.DB7568));//Stroke Color
                    cardVoucher.setStrokeWidth(2);//Stroke Width
                }
            }

            voucherDesc.setText(data.getDescription());
            expireDate.setText(data.getEndDate());
            voucherName.setText(data.getVoucherCode());
            ImageUtils.displayImageFromUrl(mContext, imgVoucher, "https://mobile.shop.example/images/" + data.getVoucherImage(), null);


            // isUsable is compared as a string: "0" marks the voucher unusable and any other value
            // usable. A null value would throw here, so every voucher needs one.
            if (data.getIsUsable().equalsIgnoreCase("0")) {
                // Saturation 0 turns the image grayscale, and the three texts are dimmed with the
                // inactive color.
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                imgVoucher.setColorFilter(filter);
                voucherName.setTextColor(mContext.getResources().getColor(R.color.colorIndicatorInActive));
                expireDate.setTextColor(mContext.getResources().getColor(R.color.colorIndicatorInActive));
                voucherDesc.setTextColor(mContext.getResources().getColor(R.color.colorIndicatorInActive));
                // a recycled view may still carry the listener of a usable voucher
                itemView.setOnClickListener(null);

            } else {
                // Usable rows must undo both the grayscale filter and the dimmed colors, which a
                // recycled row may still carry.
                imgVoucher.clearColorFilter();
                voucherName.setTextColor(mContext.getResources().getColor(R.color.colorLabelHeader));
                expireDate.setTextColor(mContext.getResources().getColor(R.color.colorLabelHeader));
                voucherDesc.setTextColor(mContext.getResources().getColor(R.color.colorLabelHeader));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing changes when no listener is registered. Otherwise the position
                        // and voucherExisting are set before the refresh, so the rebind moves the
                        // stroke to this row, and only then is the listener told.
                        if (onClickListener != null) {
                            selected_position = position;
                            voucherExisting = data.getVoucherCode();
                            notifyDataSetChanged();
                            onClickListener.onClickBest(data);
                        }

                    }
                });
            }

            // Set outside the usable check, so the detail link also works on grayed-out vouchers.
            seeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.seeDetail(data.getVoucherCode(), data.getIsUsable());
                    }

                }
            });

        }
    }
}
