/*
 * Produces OtherWhereContract.Model. get() takes a ServiceManager and a CacheManager from its
 * providers and hands them, in that order, to OtherWhereModule.provideOtherWhereModel, then
 * rejects a null. The constructor and create give the same factory.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherWhereModule_ProvideOtherWhereModelFactory implements Factory<OtherWhereContract.Model> {
  private final OtherWhereModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public OtherWhereModule_ProvideOtherWhereModelFactory(OtherWhereModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts are checked only when assertions are on. Otherwise a null argument is kept
    // until get() dereferences it.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public OtherWhereContract.Model get() {
    // The providers and the module are queried anew on every call, so no result is memoised. A
    // null model raises NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.provideOtherWhereModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtherWhereContract.Model> create(OtherWhereModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new OtherWhereModule_ProvideOtherWhereModelFactory(module, serviceManagerProvider,
        cacheManagerProvider);
  }
}
