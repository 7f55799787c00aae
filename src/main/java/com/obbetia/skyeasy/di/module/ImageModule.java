/*
 * Sets up image loading for Dagger: a GlideImageLoaderStrategy serves as the
 * BaseImageLoaderStrategy, and Dagger passes that binding into provideImageLoader, which wraps it
 * in an ImageLoader. Both bindings are annotated with Singleton.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.app.widget.imageloader.BaseImageLoaderStrategy;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.app.widget.imageloader.glide.GlideImageLoaderStrategy;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ImageModule {

    @Singleton
    @Provides
    public BaseImageLoaderStrategy provideImageLoaderStrategy() {
        return new GlideImageLoaderStrategy();
    }

    @Singleton
    @Provides
    public ImageLoader provideImageLoader(BaseImageLoaderStrategy strategy) {
        return new ImageLoader(strategy);
    }

}
