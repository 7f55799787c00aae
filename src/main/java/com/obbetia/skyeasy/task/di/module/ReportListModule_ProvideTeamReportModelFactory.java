/*
 * Builds a report-list model each time get() is called. It pulls a service manager and a cache
 * manager from the stored providers and hands them to the module's provideTeamReportModel. The
 * factory keeps nothing between calls.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.ReportListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportListModule_ProvideTeamReportModelFactory
        implements Factory<ReportListContract.Model> {
  private final ReportListModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ReportListModule_ProvideTeamReportModelFactory(
      ReportListModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Effective only when assertions are enabled; otherwise a null surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ReportListContract.Model get() {
    // Service manager first, then cache manager, by left-to-right argument order; a null model is
    // refused with the message below.
    return Preconditions.checkNotNull(
        module.provideTeamReportModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportListContract.Model> create(
      ReportListModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ReportListModule_ProvideTeamReportModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
