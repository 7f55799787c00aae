/*
 * Builds the model by calling the module's provide method with values pulled from the service and
 * cache manager providers on every get. A null result is rejected with a NullPointerException. No
 * caching happens here; the component wraps this factory in DoubleCheck to get a single model.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitMeToApplyModule_ProvideOtherWhereModelFactory
    implements Factory<WaitMeToApplyContract.Model> {
  private final WaitMeToApplyModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public WaitMeToApplyModule_ProvideOtherWhereModelFactory(
      WaitMeToApplyModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // and surface later when get dereferences them.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public WaitMeToApplyContract.Model get() {
    // Both providers are read inside this call, so the app component is consulted again each time
    // get runs.
    return Preconditions.checkNotNull(
        module.provideOtherWhereModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component's initialize; it behaves the same as calling the
   * constructor directly.
   */
  public static Factory<WaitMeToApplyContract.Model> create(
      WaitMeToApplyModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new WaitMeToApplyModule_ProvideOtherWhereModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
