/*
 * Supplies CompanyContract.Model by taking a ServiceManager and a CacheManager from their
 * providers and passing them to CompanyModule.provideUserModel, which wraps them in a new
 * CompanyModel. The factory keeps only the module and the two providers, so each get() here calls
 * the module again, and any reuse of one Model instance has to come from outside this class.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.CompanyContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompanyModule_ProvideUserModelFactory implements Factory<CompanyContract.Model> {
  private final CompanyModule module;

  /**
   * This provider is read on each get() before the cache manager provider, because Java evaluates
   * arguments left to right.
   */
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public CompanyModule_ProvideUserModelFactory(
      CompanyModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Active only with assertions enabled. Without them, nulls pass through until get() runs.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CompanyContract.Model get() {
    // A null return from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideUserModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor and returns the instance typed as
   * Factory.
   */
  public static Factory<CompanyContract.Model> create(
      CompanyModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new CompanyModule_ProvideUserModelFactory(module, serviceManagerProvider, cacheManagerProvider);
  }
}
