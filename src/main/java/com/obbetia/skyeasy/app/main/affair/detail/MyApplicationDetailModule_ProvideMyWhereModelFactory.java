/*
 * Builds the detail Model on demand for Dagger. get() asks both providers for a ServiceManager and
 * a CacheManager at call time, passes them to the module's provideMyWhereModel, and rejects a null
 * result. The static create method only forwards its arguments to the constructor.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyApplicationDetailModule_ProvideMyWhereModelFactory
        implements Factory<MyApplicationDetailContract.Model> {
  private final MyApplicationDetailModule module;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  public MyApplicationDetailModule_ProvideMyWhereModelFactory(MyApplicationDetailModule module, Provider<ServiceManager> serviceManagerProvider, Provider<CacheManager> cacheManagerProvider){
    // These asserts check anything only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;

  }

  @Override
  public MyApplicationDetailContract.Model get() {
    // Both providers are asked again on every get(), so whether the managers are shared depends on
    // those providers, not on this factory.
    return Preconditions.checkNotNull(
            module.provideMyWhereModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplicationDetailContract.Model> create(MyApplicationDetailModule module, Provider<ServiceManager> serviceManagerProvider,Provider<CacheManager> cacheManagerProvider) {
    return new MyApplicationDetailModule_ProvideMyWhereModelFactory
            (module, serviceManagerProvider, cacheManagerProvider);
  }
}
