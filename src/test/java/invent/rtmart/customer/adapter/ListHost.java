package invent.rtmart.customer.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import invent.rtmart.customer.OfflineImages;
import invent.rtmart.customer.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A running, themed activity showing one RecyclerView, its images offline.
 */
class ListHost {
    final AppCompatActivity activity;
    final RecyclerView list;

    ListHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        OfflineImages.install(activity);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    void show(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
        idle();
    }

    View row(int position) {
        return list.getChildAt(position);
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** The view's visibility in each row, V for visible and G otherwise. */
    String shown(int id) {
        String shown = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            shown += row(i).findViewById(id).getVisibility() == View.VISIBLE ? "V" : "G";
        }
        return shown;
    }

    /** Clicks the view of the row and lets the list rebind. */
    void click(int position, int id) {
        row(position).findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A model as the app gets it, from JSON (lenient: names unquoted). */
    static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
