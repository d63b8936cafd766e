/*
 * Shows payment-method guide entries as an accordion in which at most one entry's body is open at
 * a time. Each row has a title and an HTML description loaded into a WebView. Tapping a row's
 * header stores that row's position in mExpandedPosition and redraws every row, which closes the
 * row that was open before. Data comes in through setGroup or addLast.
 */
package invent.rtmart.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.PetunjukBean;

import java.util.ArrayList;
import java.util.List;

public class PetunjukAdapter extends RecyclerView.Adapter<PetunjukAdapter.ItemVH> {
    private List<PetunjukBean.Data.PaymentMethodGuideList> guideList = new ArrayList<>();
    // -1 means no item is expanded
    private int mExpandedPosition = -1;

    @NonNull
    @Override
    public PetunjukAdapter.ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_petunjuk, parent, false);
        return new PetunjukAdapter.ItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PetunjukAdapter.ItemVH holder, int position) {
        holder.bind(guideList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return guideList.size();
    }

    /**
     * Replaces the entries but keeps mExpandedPosition, so the same index stays open if it still
     * exists.
     */
    public void setGroup(List<PetunjukBean.Data.PaymentMethodGuideList> guideList) {
        this.guideList.clear();
        this.guideList.addAll(guideList);
        notifyDataSetChanged();
    }

    public void addLast(PetunjukBean.Data.PaymentMethodGuideList petunjukBean){
        guideList.add(petunjukBean);
        notifyDataSetChanged();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        TextView title;
        WebView webDesc;
        ImageView arrowUp, arrowDown;
        LinearLayout lyContent, ly;

        ItemVH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            webDesc = itemView.findViewById(R.id.webDesc);
            arrowUp = itemView.findViewById(R.id.icUp);
            arrowDown = itemView.findViewById(R.id.icDown);
            lyContent = itemView.findViewById(R.id.btn);
            ly = itemView.findViewById(R.id.ly);
        }

        public void bind(PetunjukBean.Data.PaymentMethodGuideList data,final int position) {
            // isExpanded is captured when the row is bound, so the click handler toggles against
            // the state this row was drawn with.
            final boolean isExpanded = position == mExpandedPosition;
            ly.setVisibility(isExpanded?View.VISIBLE:View.GONE);
            title.setText(data.getTitle());
            // The description is loaded as UTF-8 HTML and is reloaded on every bind, including the
            // rebinds caused by toggling.
            webDesc.loadData(data.getDescription(), "text/html; charset=utf-8", "UTF-8");
            lyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the open row sets -1 and closes it, and tapping any other row stores
                    // its position. For example, with row 2 open, tapping row 5 opens 5 and row 2
                    // closes on the redraw.
                    mExpandedPosition = isExpanded ? -1 : position;
                    // A full redraw is needed because both the newly opened row and the newly
                    // closed row must rebind.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
