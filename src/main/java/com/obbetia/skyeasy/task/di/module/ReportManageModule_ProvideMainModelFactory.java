/*
 * Supplies ReportManageContract.Model to the Dagger graph by calling
 * ReportManageModule.provideMainModel with a ServiceManager and a CacheManager taken from their
 * providers. create and the constructor take the same three arguments. get does the work on every
 * call and keeps no result.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.ReportManageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportManageModule_ProvideMainModelFactory
        implements Factory<ReportManageContract.Model> {
  private final ReportManageModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ReportManageModule_ProvideMainModelFactory(
      ReportManageModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null module or
    // provider is stored as given and fails later, in get.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ReportManageContract.Model get() {
    // Both providers are asked afresh on every get. A null model from the module becomes a
    // NullPointerException carrying the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideMainModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportManageContract.Model> create(
      ReportManageModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ReportManageModule_ProvideMainModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
