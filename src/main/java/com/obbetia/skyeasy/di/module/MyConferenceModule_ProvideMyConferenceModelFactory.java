/*
 * Supplies MyConferenceContract.Model. get() fetches a ServiceManager and a CacheManager from the
 * stored providers and passes them, in that order, to MyConferenceModule.provideMyConferenceModel,
 * failing if the result is null. create is a static shortcut to the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyConferenceModule_ProvideMyConferenceModelFactory implements Factory<MyConferenceContract.Model> {
  private final MyConferenceModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyConferenceModule_ProvideMyConferenceModelFactory(MyConferenceModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These checks run only with assertions enabled. Otherwise a null module or provider shows up
    // as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyConferenceContract.Model get() {
    // Each call builds a fresh model through the module. A null result throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideMyConferenceModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyConferenceContract.Model> create(MyConferenceModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyConferenceModule_ProvideMyConferenceModelFactory(module, serviceManagerProvider,
        cacheManagerProvider);
  }
}
