/*
 * Feeds promo banners into a banner pager built on a library base adapter. The adapter names the
 * page layout, makes one holder for each page view and, on each bind, hands the PromoModel to that
 * holder. The holder then loads the image through ImageUtils from a fixed base URL plus the
 * model's URL path. The holder is an inner class, so it reads the adapter's context.
 */
package invent.rtmart.customer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import invent.rtmart.customer.R;
import invent.rtmart.customer.models.PromoModel;
import invent.rtmart.customer.utils.ImageUtils;

public class BannerAdapter extends BaseBannerAdapter<PromoModel, BannerAdapter.ImageResourceViewHolder> {

    /**
     * Context passed to ImageUtils for every image load, kept for the adapter's whole lifetime.
     */
    private Context mContext;
    private int roundCorner;

    public BannerAdapter(Context mContext, int roundCorner) {
        this.roundCorner = roundCorner;
        this.mContext = mContext;
    }

    @Override
    protected void onBind(ImageResourceViewHolder holder, PromoModel data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public ImageResourceViewHolder createViewHolder(View itemView, int viewType) {
        return new ImageResourceViewHolder(itemView, roundCorner);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    public class ImageResourceViewHolder extends BaseViewHolder<PromoModel> {

        ImageView imgBanner;

        ImageResourceViewHolder(View itemView, int roundCorner) {
            super(itemView);
            // The image view is looked up once per holder, so later binds reuse it instead of
            // searching the page view again.
            imgBanner = findView(R.id.imgBanner);
        }

        @Override
        public void bindData(PromoModel data, int position, int pageSize) {
            // The path is appended to the base URL as it is: a getUrl of "a.jpg" loads base plus
            // "a.jpg", and a null path becomes the text "null" inside the URL.
            ImageUtils.displayImageFromUrl(mContext, imgBanner, "https://mobile.store.example/images/" + data.getUrl(), new RequestListener<Drawable>() {
                // Both callbacks return false, so Glide still applies the loaded drawable, or its
                // own failure handling, to the target; the listener only observes.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
        }

    }

}
