/*
 * Produces a task model each time get() is called by fetching a service manager and a cache
 * manager from their providers and passing them to the module. The factory stores no result of its
 * own.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyTaskModule_ProvideMyTaskModelFactory
        implements Factory<MyTaskContract.Model> {
  private final MyTaskModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyTaskModule_ProvideMyTaskModelFactory(
      MyTaskModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Checked only when the JVM runs with assertions on; otherwise nulls are caught later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyTaskContract.Model get() {
    // The service manager is obtained before the cache manager; a null return from the module
    // fails with the message below.
    return Preconditions.checkNotNull(
        module.provideMyTaskModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyTaskContract.Model> create(
      MyTaskModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyTaskModule_ProvideMyTaskModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
