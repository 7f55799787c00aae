/*
 * Produces a completion-amount model on demand. It pulls a service manager and a cache manager
 * from their providers and passes both to the module's model method. The module and both providers
 * are fixed at construction, so get() may be called many times and asks the module again on each
 * call.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.CompletionAmountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompletionAmountModule_ProvideCompletionRateModelFactory
        implements Factory<CompletionAmountContract.Model> {
  private final CompletionAmountModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public CompletionAmountModule_ProvideCompletionRateModelFactory(
      CompletionAmountModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null is stored and
    // surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CompletionAmountContract.Model get() {
    // Java evaluates arguments left to right, so the service manager is fetched before the cache
    // manager; a null from the module fails with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideCompletionRateModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompletionAmountContract.Model> create(
      CompletionAmountModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new CompletionAmountModule_ProvideCompletionRateModelFactory(
        module, serviceManagerProvider, cacheManagerProvider);
  }
}
