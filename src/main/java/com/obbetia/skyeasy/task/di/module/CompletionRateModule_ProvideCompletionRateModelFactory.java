/*
 * Builds a completion-rate model whenever get() is called. It draws one service manager and one
 * cache manager from the stored providers and hands them to the module. The factory keeps no
 * result, so repeated calls reach the module each time.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.CompletionRateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompletionRateModule_ProvideCompletionRateModelFactory
    implements Factory<CompletionRateContract.Model> {
  private final CompletionRateModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public CompletionRateModule_ProvideCompletionRateModelFactory(
      CompletionRateModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Enforced only with assertions enabled; without them a null module or provider is kept and
    // causes a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CompletionRateContract.Model get() {
    // The service manager provider is queried before the cache manager provider because arguments
    // are evaluated left to right; a null model triggers the message below.
    return Preconditions.checkNotNull(
        module.provideCompletionRateModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompletionRateContract.Model> create(
      CompletionRateModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new CompletionRateModule_ProvideCompletionRateModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
