package invent.rtmart.customer.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.gson.Gson;

import invent.rtmart.customer.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;

/**
 * A running, themed activity showing one RecyclerView. Glide's URL loads fail at once, so images
 * fall back to the placeholder and nothing is fetched.
 */
class ListHost {
    final AppCompatActivity activity;
    final RecyclerView list;

    ListHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        Glide.tearDown();
        Glide.get(activity).getRegistry().replace(GlideUrl.class, InputStream.class, new Offline());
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

    private static class Offline implements ModelLoaderFactory<GlideUrl, InputStream>,
            ModelLoader<GlideUrl, InputStream>, DataFetcher<InputStream> {
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
            return this;
        }

        @Override
        public void teardown() {
        }

        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
            return new LoadData<>(url, this);
        }

        @Override
        public boolean handles(GlideUrl url) {
            return true;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            callback.onLoadFailed(new IOException("offline"));
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
