package com.obbetia.skyeasy.app.widget.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;

/**
 * The app's picture loader (one per AppComponent). It also shows GalleryFinal's pictures, which
 * are local files, through Glide.
 */
public class ImageLoader implements cn.finalteam.galleryfinal.ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;
    private Context mContext;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        mStrategy = strategy;
    }

    public void loadImage(Context context, GlideImageConfig config, boolean circle) {
        mStrategy.loadImage(context, config, circle);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        mContext = activity.getApplicationContext();
        // Picked files can be rewritten under the same path, so they are not cached on disk.
        Glide.with(activity)
                .load(path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Nothing is held before the first displayImage.
        if (mContext != null) {
            Glide.get(mContext).clearMemory();
        }
    }
}
