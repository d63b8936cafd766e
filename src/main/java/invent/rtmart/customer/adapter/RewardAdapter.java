/*
 * Shows rewards, each with its nominal value, its points cost and one button. Rewards the user
 * already has get the "Pakai" label and no click handler. The others get "Tukar" and forward taps
 * to the listener set with setOnClickListener. setGroupList replaces the list and addLast appends,
 * and each redraws every row.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.RewardModel;

import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ItemVH> {
    private List<RewardModel> dataList;
    private Context mContext;

    /**
     * May stay null, and exchange taps are then ignored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public RewardAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rewards, parent, false);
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
        TextView nominal, points;
        MaterialButton button;

        ItemVH(@NonNull View itemView) {
            super(itemView);
            nominal = itemView.findViewById(R.id.nominal);
            points = itemView.findViewById(R.id.points);
            button = itemView.findViewById(R.id.tukarNow);
        }

        public void bind(RewardModel data) {
            nominal.setText(data.getNominal());
            points.setText(data.getPoints());

            // Only this flag decides the button, and each branch sets both its label and its
            // handler so a recycled row never mixes the two states.
            if (data.isMyReward()) {
                button.setText("Pakai");
                // A recycled holder may still carry the exchange listener of another reward
                button.setOnClickListener(null);
            } else {
                button.setText("Tukar");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at tap time, so a listener set after binding
                        // is still used.
                        if (onClickListener != null) {
                            onClickListener.onClickFeatured(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces the rewards with a copy of list and redraws every row.
     */
    public void setGroupList(List<RewardModel> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one reward and redraws the whole list.
     */
    public void addLast(RewardModel item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Callback receiving the reward whose exchange button was tapped.
     */
    public interface OnClickListener {
        void onClickFeatured(RewardModel data);
    }
}
