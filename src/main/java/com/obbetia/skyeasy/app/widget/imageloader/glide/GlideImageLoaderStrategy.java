/*
 * Turns a GlideImageConfig into a Glide bitmap request. The url is loaded as a Bitmap, an error
 * picture is added only when its id is not 0, and the result goes either straight into the
 * config's view or, for circle, through a target that wraps it in a circular drawable.
 */
package com.obbetia.skyeasy.app.widget.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obbetia.skyeasy.app.widget.imageloader.BaseImageLoaderStrategy;

/**
 * Loads pictures with Glide.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    @Override
    public void loadImage(final Context context, GlideImageConfig config, boolean circle) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(config.getUrl()).asBitmap();
        // 0 is what an unset builder holds, so it is taken to mean no error picture.
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
        }
        if (!circle) {
            request.into(config.getImageView());
            return;
        }
        // Overriding setResource changes only how the loaded bitmap is put on the view: it is
        // wrapped in a RoundedBitmapDrawable made circular with the captured context's resources.
        request.into(new BitmapImageViewTarget(config.getImageView()) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCircular(true);
                getView().setImageDrawable(drawable);
            }
        });
    }
}
