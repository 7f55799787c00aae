/*
 * Builds ServiceManager instances for Dagger. Each get() takes a CommonService and a LoginService
 * from their providers, passes them to the constructor, then runs the members injector over the
 * new object before returning it. create() is a static shorthand for the constructor.
 */
package com.obbetia.skyeasy.mvp.model.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceManager_Factory implements Factory<ServiceManager> {
  private final MembersInjector<ServiceManager> serviceManagerMembersInjector;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  public ServiceManager_Factory(
      MembersInjector<ServiceManager> serviceManagerMembersInjector,
      Provider<CommonService> commonServiceProvider,
      Provider<LoginService> loginServiceProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and only shows up once get() uses it.
    assert serviceManagerMembersInjector != null;
    this.serviceManagerMembersInjector = serviceManagerMembersInjector;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public ServiceManager get() {
    return MembersInjectors.injectMembers(
        serviceManagerMembersInjector,
        new ServiceManager(commonServiceProvider.get(), loginServiceProvider.get()));
  }

  public static Factory<ServiceManager> create(
      MembersInjector<ServiceManager> serviceManagerMembersInjector,
      Provider<CommonService> commonServiceProvider,
      Provider<LoginService> loginServiceProvider) {
    return new ServiceManager_Factory(
        serviceManagerMembersInjector, commonServiceProvider, loginServiceProvider);
  }
}
