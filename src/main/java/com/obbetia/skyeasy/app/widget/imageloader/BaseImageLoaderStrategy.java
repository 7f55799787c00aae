package com.obbetia.skyeasy.app.widget.imageloader;

import android.content.Context;

import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageConfig;

/**
 * How pictures are loaded; ImageModule picks the implementation.
 */
public interface BaseImageLoaderStrategy {
    /**
     * Loads config's url into config's view, showing its error picture when loading fails;
     * with circle the picture is cropped to a circle.
     */
    void loadImage(Context context, GlideImageConfig config, boolean circle);
}
