/*
 * Builds the Model by calling MyApplicationModule.provideMyWhereModel with the current
 * ServiceManager and CacheManager from its providers. Every get() creates a new model. The
 * component wraps this factory in DoubleCheck, which keeps a single model per component. A null
 * result from the module throws NullPointerException with the given message.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyApplicationModule_ProvideMyWhereModelFactory implements Factory<MyApplicationContract.Model> {
  private final MyApplicationModule module;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public MyApplicationModule_ProvideMyWhereModelFactory(
      MyApplicationModule module, 
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {  
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyApplicationContract.Model get() {  
    return Preconditions.checkNotNull(
        module.provideMyWhereModel(serviceManagerProvider.get(), cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplicationContract.Model> create(
      MyApplicationModule module, 
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {  
    return new MyApplicationModule_ProvideMyWhereModelFactory(module, serviceManagerProvider, cacheManagerProvider);
  }
}
