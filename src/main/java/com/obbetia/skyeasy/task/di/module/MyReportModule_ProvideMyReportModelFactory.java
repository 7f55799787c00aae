/*
 * Creates a report model on request by taking a service manager and a cache manager from their
 * providers and giving them to the module's model method. Nothing is cached here, so each get()
 * runs that method again.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.MyReportContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyReportModule_ProvideMyReportModelFactory
    implements Factory<MyReportContract.Model> {
  private final MyReportModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyReportModule_ProvideMyReportModelFactory(
      MyReportModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Active only when assertions are enabled; otherwise a null argument shows up as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyReportContract.Model get() {
    // Arguments are evaluated left to right, service manager first; a null model is refused with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideMyReportModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyReportContract.Model> create(
      MyReportModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyReportModule_ProvideMyReportModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
