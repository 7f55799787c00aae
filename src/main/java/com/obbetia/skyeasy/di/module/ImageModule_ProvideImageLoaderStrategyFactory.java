/*
 * Supplies the image loader strategy that ImageModule.provideImageLoaderStrategy returns, typed as
 * BaseImageLoaderStrategy so that callers depend only on the base type.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.app.widget.imageloader.BaseImageLoaderStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageModule_ProvideImageLoaderStrategyFactory implements Factory<BaseImageLoaderStrategy> {
  private final ImageModule module;

  public ImageModule_ProvideImageLoaderStrategyFactory(ImageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseImageLoaderStrategy get() {
    // The module is consulted on every get(), and a null strategy throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideImageLoaderStrategy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseImageLoaderStrategy> create(ImageModule module) {
    return new ImageModule_ProvideImageLoaderStrategyFactory(module);
  }
}
