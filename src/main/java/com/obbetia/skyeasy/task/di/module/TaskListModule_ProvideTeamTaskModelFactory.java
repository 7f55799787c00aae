/*
 * Gives Dagger a TaskListContract.Model by passing the ServiceManager and CacheManager that its
 * providers yield to TaskListModule.provideTeamTaskModel. It keeps no instance, so each get
 * returns a separate TaskListModel.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskListModule_ProvideTeamTaskModelFactory
        implements Factory<TaskListContract.Model> {
  private final TaskListModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public TaskListModule_ProvideTeamTaskModelFactory(
      TaskListModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These checks exist only when assertions are enabled; otherwise a null is stored and surfaces
    // in get.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public TaskListContract.Model get() {
    // The providers are queried on every call, ServiceManager first and then CacheManager. A null
    // model would end in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTeamTaskModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskListContract.Model> create(
      TaskListModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TaskListModule_ProvideTeamTaskModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
