/*
 * Supplies LoginService by taking a Retrofit instance from retrofitProvider and handing it to
 * ServiceModule.provideLoginService whenever get() is called. Its input has the same Retrofit type
 * that the Retrofit factory in this package supplies.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.model.api.service.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLoginServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginService get() {
    // No service is stored between calls, so Retrofit is fetched and the module is called each
    // time. A null LoginService throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoginService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }
}
