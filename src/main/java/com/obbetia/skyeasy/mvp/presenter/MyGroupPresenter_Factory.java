/*
 * Builds MyGroupPresenter for dependency injection. Each get() takes the model and view from their
 * providers, calls the presenter's constructor, then passes the new object through the members
 * injector before returning it. The factory keeps no instance, so every get() creates a new
 * presenter. The asserts check the three dependencies only when Java assertions are enabled, and
 * create is a static shorthand for the constructor.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.MyGroupContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyGroupPresenter_Factory implements Factory<MyGroupPresenter> {
  private final MembersInjector<MyGroupPresenter> myGroupPresenterMembersInjector;

  private final Provider<MyGroupContract.Model> modelProvider;

  private final Provider<MyGroupContract.View> rootViewProvider;

  public MyGroupPresenter_Factory(
      MembersInjector<MyGroupPresenter> myGroupPresenterMembersInjector,
      Provider<MyGroupContract.Model> modelProvider,
      Provider<MyGroupContract.View> rootViewProvider) {
    assert myGroupPresenterMembersInjector != null;
    this.myGroupPresenterMembersInjector = myGroupPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MyGroupPresenter get() {
    // The members injector runs after the constructor, so any fields it sets are not yet available
    // inside the constructor.
    return MembersInjectors.injectMembers(
        myGroupPresenterMembersInjector,
        new MyGroupPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<MyGroupPresenter> create(
      MembersInjector<MyGroupPresenter> myGroupPresenterMembersInjector,
      Provider<MyGroupContract.Model> modelProvider,
      Provider<MyGroupContract.View> rootViewProvider) {
    return new MyGroupPresenter_Factory(
        myGroupPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
