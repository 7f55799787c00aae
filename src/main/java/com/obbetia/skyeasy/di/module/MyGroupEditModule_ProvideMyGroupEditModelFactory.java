/*
 * Produces MyGroupEditContract.Model. get() draws a ServiceManager and a CacheManager from its
 * providers and hands them, in that order, to MyGroupEditModule.provideMyGroupEditModel, then
 * rejects a null. The constructor and create yield the same factory.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyGroupEditModule_ProvideMyGroupEditModelFactory implements Factory<MyGroupEditContract.Model> {
  private final MyGroupEditModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyGroupEditModule_ProvideMyGroupEditModelFactory(MyGroupEditModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These checks apply only when assertions are on. Otherwise a null argument stays stored until
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyGroupEditContract.Model get() {
    // The providers and the module are consulted anew on every call, so nothing is memoised. A
    // null model raises NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.provideMyGroupEditModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyGroupEditContract.Model> create(MyGroupEditModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyGroupEditModule_ProvideMyGroupEditModelFactory(module, serviceManagerProvider,
        cacheManagerProvider);
  }
}
