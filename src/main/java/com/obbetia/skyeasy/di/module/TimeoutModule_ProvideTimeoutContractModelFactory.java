/*
 * Builds timeout models on request. The module's provideTimeoutContractModel is fed a
 * ServiceManager and a CacheManager drawn from providers that are set once at construction. create
 * just wraps the constructor, so callers can use either. No instance is cached here: every get
 * produces a new model and re-queries both providers.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeoutModule_ProvideTimeoutContractModelFactory
    implements Factory<TimeoutContract.Model> {
  private final TimeoutModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public TimeoutModule_ProvideTimeoutContractModelFactory(
      TimeoutModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Only effective with assertions enabled. Without them, a null module or provider surfaces as
    // an exception on the first get.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public TimeoutContract.Model get() {
    // Providers are resolved in argument order before the module is called. A null model causes
    // NullPointerException with this message, so this binding cannot yield null.
    return Preconditions.checkNotNull(
        module.provideTimeoutContractModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeoutContract.Model> create(
      TimeoutModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TimeoutModule_ProvideTimeoutContractModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
