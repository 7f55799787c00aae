/*
 * Dagger factory that builds GuestContract.Model by calling GuestModule.provideMyWhereModel with
 * managers taken from two providers.
 */
package com.obbetia.skyeasy.app.main.work;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestModule_ProvideMyWhereModelFactory implements Factory<GuestContract.Model> {
  private final GuestModule module;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * The asserts check for null only when Java assertions are enabled. Otherwise a null argument
   * shows up later as a NullPointerException in get.
   */
  public GuestModule_ProvideMyWhereModelFactory(
      GuestModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<CacheManager> cacheManagerProvider) {
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Takes fresh values from both providers on every call and passes them to the module, which
   * makes a new GuestModel. A null result is rejected with the given message.
   */
  @Override
  public GuestContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMyWhereModel(serviceManagerProvider.get(), cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestContract.Model> create(
      GuestModule module,
      Provider<ServiceManager> serviceManagerProvider, Provider<CacheManager> cacheManagerProvider) {
    return new GuestModule_ProvideMyWhereModelFactory(module, serviceManagerProvider, cacheManagerProvider);
  }
}
