/*
 * Produces the user-info model on demand by calling the module's provideUserModel with a
 * ServiceManager and a CacheManager taken from their providers. The module and providers are
 * captured at construction, and the static create is equivalent to calling the constructor.
 * Nothing is memoized, so each get asks both providers again and returns whatever the module
 * builds.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.UserInfoContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideUserModelFactory implements Factory<UserInfoContract.Model> {
  private final UserInfoModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public UserInfoModule_ProvideUserModelFactory(
      UserInfoModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts guard against null wiring only when assertions are switched on. Otherwise
    // nulls are accepted and fail later.
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public UserInfoContract.Model get() {
    // Service manager then cache manager are taken from their providers on each call. If the
    // module returns null, NullPointerException is thrown with the message shown.
    return Preconditions.checkNotNull(
        module.provideUserModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoContract.Model> create(
      UserInfoModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new UserInfoModule_ProvideUserModelFactory(module, serviceManagerProvider, cacheManagerProvider);
  }
}
