package invent.rtmart.customer.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import invent.rtmart.customer.R;

public class ImageUtils {

    /**
     * Loads the image with Glide; the placeholder shows while loading and when the load fails.
     * listener may be null.
     */
    public static void displayImageFromUrl(Context context, ImageView imageView, String url, RequestListener<Drawable> listener) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .listener(listener)
                .into(imageView);
    }
}
