/*
 * Factory for the where-edit model. On each request it takes a ServiceManager and a CacheManager
 * from providers fixed at construction and hands them to the module's provideWhereEditModel.
 * create mirrors the constructor. Since nothing is cached here, two get calls yield two models
 * unless something outside wraps this factory.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.WhereEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhereEditModule_ProvideWhereEditModelFactory
    implements Factory<WhereEditContract.Model> {
  private final WhereEditModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public WhereEditModule_ProvideWhereEditModelFactory(
      WhereEditModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Active only when assertions are enabled. Otherwise nulls are stored and the failure moves to
    // get.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public WhereEditContract.Model get() {
    // Providers are queried in argument order on every call. A null model is rejected with
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideWhereEditModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WhereEditContract.Model> create(
      WhereEditModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new WhereEditModule_ProvideWhereEditModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
