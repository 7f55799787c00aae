/*
 * Produces TimeoutPresenter objects for Dagger. get() obtains a model and a view from the
 * providers, builds a new presenter and runs the members injector on it before returning it;
 * create simply calls the constructor.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TimeoutPresenter_Factory implements Factory<TimeoutPresenter> {
  private final MembersInjector<TimeoutPresenter> timeoutPresenterMembersInjector;

  private final Provider<TimeoutContract.Model> modelProvider;

  private final Provider<TimeoutContract.View> rootViewProvider;

  public TimeoutPresenter_Factory(
      MembersInjector<TimeoutPresenter> timeoutPresenterMembersInjector,
      Provider<TimeoutContract.Model> modelProvider,
      Provider<TimeoutContract.View> rootViewProvider) {
    // The null checks take effect only with assertions enabled, so otherwise a null argument
    // reaches the field.
    assert timeoutPresenterMembersInjector != null;
    this.timeoutPresenterMembersInjector = timeoutPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public TimeoutPresenter get() {
    // The presenter is fully constructed before members injection, and a new one is made on every
    // call.
    return MembersInjectors.injectMembers(
        timeoutPresenterMembersInjector,
        new TimeoutPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<TimeoutPresenter> create(
      MembersInjector<TimeoutPresenter> timeoutPresenterMembersInjector,
      Provider<TimeoutContract.Model> modelProvider,
      Provider<TimeoutContract.View> rootViewProvider) {
    return new TimeoutPresenter_Factory(
        timeoutPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
