/*
 * Produces TaskDetailContract.Model for Dagger by handing the ServiceManager and CacheManager from
 * its providers to TaskDetailModule.provideTaskDetailModel. That method builds a new
 * TaskDetailModel each time. The static create is equivalent to calling the constructor.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskDetailModule_ProvideTaskDetailModelFactory
        implements Factory<TaskDetailContract.Model> {
  private final TaskDetailModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public TaskDetailModule_ProvideTaskDetailModelFactory(
      TaskDetailModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Checked only when assertions are enabled; in a normal run a null argument is stored and
    // fails later, in get.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public TaskDetailContract.Model get() {
    // Each get yields a separate TaskDetailModel. A null return would raise a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideTaskDetailModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskDetailContract.Model> create(
      TaskDetailModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TaskDetailModule_ProvideTaskDetailModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
