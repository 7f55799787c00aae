/*
 * Supplies PersonalCenterContract.Model. get() fetches a ServiceManager and a CacheManager from
 * the stored providers and passes them, in that order, to
 * PersonalCenterModule.providePersonalCenterModel, failing on a null result. create is a static
 * route to the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalCenterModule_ProvidePersonalCenterModelFactory implements Factory<PersonalCenterContract.Model> {
  private final PersonalCenterModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public PersonalCenterModule_ProvidePersonalCenterModelFactory(PersonalCenterModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These checks run only with assertions enabled. Otherwise a null module or provider surfaces
    // as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public PersonalCenterContract.Model get() {
    // Each call asks both providers and the module afresh and yields a new model. A null result
    // throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePersonalCenterModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalCenterContract.Model> create(PersonalCenterModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // The argument order here matches the constructor: module first, then the service and cache
    // providers.
    return new PersonalCenterModule_ProvidePersonalCenterModelFactory(module,
        serviceManagerProvider, cacheManagerProvider);
  }
}
