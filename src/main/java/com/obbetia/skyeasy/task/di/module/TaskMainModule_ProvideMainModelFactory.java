/*
 * Supplies TaskMainContract.Model by calling TaskMainModule.provideMainModel with the
 * ServiceManager and CacheManager that its providers return at that moment. Nothing is cached
 * here, so each get yields a new TaskMainModel.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskMainModule_ProvideMainModelFactory
        implements Factory<TaskMainContract.Model> {
  private final TaskMainModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public TaskMainModule_ProvideMainModelFactory(
      TaskMainModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Active only when assertions are enabled; otherwise a null slips through until get
    // dereferences it.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public TaskMainContract.Model get() {
    // A null from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMainModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskMainContract.Model> create(
      TaskMainModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TaskMainModule_ProvideMainModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
