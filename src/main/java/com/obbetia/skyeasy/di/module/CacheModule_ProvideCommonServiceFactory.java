/*
 * A factory that, on every get(), first asks the RxCache provider for an instance and then passes
 * it to CacheModule.provideCommonService. Any reuse of the result is left to whatever wraps this
 * factory.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import javax.inject.Provider;

public final class CacheModule_ProvideCommonServiceFactory implements Factory<CommonCache> {
  private final CacheModule module;

  private final Provider<RxCache> rxCacheProvider;

  public CacheModule_ProvideCommonServiceFactory(CacheModule module, Provider<RxCache> rxCacheProvider) {
    assert module != null;
    this.module = module;
    assert rxCacheProvider != null;
    this.rxCacheProvider = rxCacheProvider;
  }

  @Override
  public CommonCache get() {
    // The RxCache provider's get() runs before the module call; a null CommonCache throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommonService(rxCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonCache> create(CacheModule module, Provider<RxCache> rxCacheProvider) {
    return new CacheModule_ProvideCommonServiceFactory(module, rxCacheProvider);
  }
}
