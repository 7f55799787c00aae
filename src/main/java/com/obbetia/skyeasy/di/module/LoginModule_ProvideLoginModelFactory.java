/*
 * Supplies a LoginContract.Model to Dagger: each get() call takes a ServiceManager and a
 * CacheManager from the stored providers and passes them to LoginModule.provideLoginModel. The
 * constructor stores the module and both providers, and the static create builds the factory the
 * same way.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.LoginContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public LoginModule_ProvideLoginModelFactory(
      LoginModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts run only when JVM assertions are on, so a null argument may be stored and fail
    // later in get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public LoginContract.Model get() {
    // Nothing is cached, so each call gives a new model, and a null one throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoginModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Model> create(
      LoginModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new LoginModule_ProvideLoginModelFactory(module, serviceManagerProvider, cacheManagerProvider);
  }
}
