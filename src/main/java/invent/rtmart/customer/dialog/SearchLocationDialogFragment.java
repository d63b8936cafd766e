/*
 * Lists place predictions in a scrollable dialog and reports the place id and row position of the
 * row that is tapped. showDialog stores the prediction list in a static field and shows a new
 * fragment. onCreateView then builds the adapter over that same list. The tap callback is also
 * held in a static field, so the setter on any instance replaces it for every instance, and it
 * stays set after a dialog is dismissed.
 */
package invent.rtmart.customer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationDialogFragment extends BaseDialogFragment {

    public static final String TAG = SearchLocationDialogFragment.class.getSimpleName();
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    RecyclerView rv;
    MyAdapter adapter;
    /**
     * Static and shared across instances; showDialog replaces the reference, and the adapter holds
     * that same list object, not a copy.
     */
    static List<LocationBean.Prediction> locationPlaceModelList = new ArrayList<>();

    /**
     * The list must be supplied here, before the fragment creates its view; the caller can set the
     * tap listener on the returned fragment after show() because the listener is looked up at tap
     * time.
     */
    public static SearchLocationDialogFragment showDialog(AppCompatActivity context,
                                                          List<LocationBean.Prediction> locationPlaceModels) {
        locationPlaceModelList = locationPlaceModels;
        SearchLocationDialogFragment fragment = new SearchLocationDialogFragment();
        fragment.show(context.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_location_dialog_fragment, container, false);

        rv = view.findViewById(R.id.menuListRecycleView);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built with the activity as context; the adapter only keeps it and does not use it for
        // inflation.
        adapter = new MyAdapter(getActivity(),locationPlaceModelList);
        rv.setAdapter(adapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes 0.95 to the base class resize helper once the dialog window exists.
        resizeDialogTouch(0.95);
    }

    /**
     * Static, so it outlives any single dialog instance; the last value set is used by every row
     * of every instance.
     */
    public static OnclickItem onclickItemStatic;
    public void setOnclickItem(OnclickItem onclickItemStatic) {
        SearchLocationDialogFragment.onclickItemStatic = onclickItemStatic;
    }

    public interface OnclickItem{
        void onClick(String placeId,int position);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        List<LocationBean.Prediction> predictionList;
        Context context;

        public MyAdapter(Context context,List<LocationBean.Prediction> predictionList) {
            this.context = context;
            this.predictionList = predictionList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_location_dialog_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // The adapter position is passed in so the click handler can report it along with the
            // place id.
            holder.bind(predictionList.get(position),position);
        }

        @Override
        public int getItemCount() {
            return this.predictionList.size();
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(View v) {
            super(v);
        }

        /**
         * Finds nameTxt again on every bind and replaces the row's click listener, so a recycled
         * row always reports the prediction and position it was last bound to.
         */
        public void bind(LocationBean.Prediction model,int pos) {
            TextView names = itemView.findViewById(R.id.nameTxt);
            names.setText(model.getDescription());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener has been set.
                    if (onclickItemStatic != null){
                        onclickItemStatic.onClick(model.getPlaceId(),pos);
                    }
                }
            });


        }
    }
}
