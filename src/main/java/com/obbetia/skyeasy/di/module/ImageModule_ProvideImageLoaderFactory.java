/*
 * Wraps ImageModule.provideImageLoader as a Dagger Factory, taking the strategy argument from the
 * stored provider on each get() call. create forwards to the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.app.widget.imageloader.BaseImageLoaderStrategy;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageModule module;

  private final Provider<BaseImageLoaderStrategy> strategyProvider;

  public ImageModule_ProvideImageLoaderFactory(
      ImageModule module, Provider<BaseImageLoaderStrategy> strategyProvider) {
    // Runs only when JVM assertions are enabled. Otherwise a null provider is stored and fails
    // when get() uses it.
    assert module != null;
    this.module = module;
    assert strategyProvider != null;
    this.strategyProvider = strategyProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call builds a new ImageLoader. A null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideImageLoader(strategyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(
      ImageModule module, Provider<BaseImageLoaderStrategy> strategyProvider) {
    return new ImageModule_ProvideImageLoaderFactory(module, strategyProvider);
  }
}
