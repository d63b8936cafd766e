/*
 * Shows promo rules, each with a title, an achieved-or-not icon, a progress bar and a progress
 * label. For rule types "1" and "2" the bar is filled from achive against target. The label shows
 * a count with its unit for type "1" and a percentage for type "2", and other types get the reset
 * state set in bind. The list is set through setGroupList or addLast, and both redraw every row.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.PromoRulesModel;

import java.util.ArrayList;
import java.util.List;

public class PromoRulesAdapter extends RecyclerView.Adapter<PromoRulesAdapter.ItemVH> {
    private List<PromoRulesModel> dataList;
    private Context mContext;

    public PromoRulesAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rules_promo, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVH holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ItemVH extends RecyclerView.ViewHolder {
        ImageView icAchive, icNotAchive;
        TextView textStatus, textProgress;
        ProgressBar progressAchive;

        ItemVH(@NonNull View itemView) {
            super(itemView);
            icAchive = itemView.findViewById(R.id.icAchive);
            icNotAchive = itemView.findViewById(R.id.icNotAchive);
            textStatus = itemView.findViewById(R.id.textStatus);
            progressAchive = itemView.findViewById(R.id.progressAchive);
            textProgress = itemView.findViewById(R.id.textProgress);
            // Set once when the row is created; bind never clears it, so every title later bound
            // to this row stays selected.
            textStatus.setSelected(true);
        }

        public void bind(PromoRulesModel data) {

            textStatus.setText(data.getTitle());

            // Any other type gets the row's unreached state with an empty bar and no progress
            // text, so nothing stays from a rule shown earlier in a recycled row.
            if (data.getPromoType().equalsIgnoreCase("1") || data.getPromoType().equalsIgnoreCase("2")) {
                // Reaching or passing the target counts as achieved and fills the bar to 100, so
                // an achive above target never overfills it.
                if (data.getAchive() >= data.getTarget()) {
                    icAchive.setVisibility(View.VISIBLE);
                    icNotAchive.setVisibility(View.GONE);
                    progressAchive.setProgress(100);
                } else {
                    icAchive.setVisibility(View.GONE);
                    icNotAchive.setVisibility(View.VISIBLE);
                    // Integer percentage rounded down, computed only when achive is below target:
                    // achive 3 of target 4 gives 300 / 4 = 75.
                    progressAchive.setProgress((data.getAchive() * 100) / data.getTarget());
                }

                String text = "";

                if (data.getPromoType().equalsIgnoreCase("1")) {
                    // Type 1 shows the count against the target with its unit, e.g. achive 3 and
                    // target 4 give "3/4 " followed by satuan.
                    text = data.getAchive() + "/" + data.getTarget() + " " + data.getSatuan();
                } else {
                    // Type 2 shows only achive as a percentage, with no target in the label.
                    text = data.getAchive() + "%";
                }

                textProgress.setText(text);
            } else {
                icAchive.setVisibility(View.GONE);
                icNotAchive.setVisibility(View.VISIBLE);
                progressAchive.setProgress(0);
                textProgress.setText("");
            }


        }
    }

    /**
     * Clears and copies, so the call replaces the rules instead of appending to them.
     */
    public void setGroupList(List<PromoRulesModel> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addLast(PromoRulesModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }
}
