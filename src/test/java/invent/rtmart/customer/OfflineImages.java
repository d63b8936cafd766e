/*
 * Acts as Glide's factory, loader and fetcher for URL-to-stream loads, all in one object, and
 * fails every fetch. Views loaded through ImageUtils therefore end on the placeholder without
 * touching the network.
 */
package invent.rtmart.customer;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide's URL loads fail at once, so images fall back to the placeholder and nothing is fetched.
 */
public class OfflineImages implements ModelLoaderFactory<GlideUrl, InputStream>,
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
        // Keys each load by the URL itself, so Glide's caches still tell different URLs apart.
        return new LoadData<>(url, this);
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Claims every URL, so no other loader gets one.
        return true;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        // Fails synchronously with an IOException, so the request reaches its error state at once.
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

    public static void install(Context context) {
        // Tearing down first makes Glide.get build a new instance, and that instance's registry
        // receives the replacement.
        Glide.tearDown();
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new OfflineImages());
    }
}
