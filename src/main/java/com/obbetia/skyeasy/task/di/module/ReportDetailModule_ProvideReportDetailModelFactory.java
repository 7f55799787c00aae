/*
 * Creates a report-detail model whenever get() is called. It asks its two providers for a service
 * manager and a cache manager, then passes them to the module's model method. Because the factory
 * holds no result, every call reaches the module again.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportDetailModule_ProvideReportDetailModelFactory
        implements Factory<ReportDetailContract.Model> {
  private final ReportDetailModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ReportDetailModule_ProvideReportDetailModelFactory(
      ReportDetailModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These run only with assertions enabled; without them a null module or provider gives a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ReportDetailContract.Model get() {
    // The service manager provider is read before the cache manager provider because arguments are
    // evaluated left to right; a null model produces the message below.
    return Preconditions.checkNotNull(
        module.provideReportDetailModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportDetailContract.Model> create(
      ReportDetailModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ReportDetailModule_ProvideReportDetailModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
