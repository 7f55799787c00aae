/*
 * Supplies MainContract.Model on demand. get() takes a ServiceManager and a CacheManager from the
 * stored providers, passes them to MainModule.provideMainModel and rejects a null result. The
 * static create method and the constructor build the same object.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MainContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MainModule_ProvideMainModelFactory(MainModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts act only when assertions are enabled. Without them a null argument is stored
    // and fails later inside get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MainContract.Model get() {
    // Nothing is cached here: every call asks both providers and the module again. A null model
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMainModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.Model> create(MainModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MainModule_ProvideMainModelFactory(module, serviceManagerProvider,
        cacheManagerProvider);
  }
}
