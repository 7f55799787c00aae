/*
 * Builds MyWherePresenter for dependency injection. Each get() constructs the presenter from the
 * model and view that the providers return at that moment, then runs the members injector on it
 * and returns the result. No instance is kept here, so each get() gives a new presenter. The
 * asserts reject null dependencies only when Java assertions are enabled, and create simply calls
 * the constructor.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.MyWhereContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyWherePresenter_Factory implements Factory<MyWherePresenter> {
  private final MembersInjector<MyWherePresenter> myWherePresenterMembersInjector;

  private final Provider<MyWhereContract.Model> modelProvider;

  private final Provider<MyWhereContract.View> rootViewProvider;

  public MyWherePresenter_Factory(
      MembersInjector<MyWherePresenter> myWherePresenterMembersInjector,
      Provider<MyWhereContract.Model> modelProvider,
      Provider<MyWhereContract.View> rootViewProvider) {
    assert myWherePresenterMembersInjector != null;
    this.myWherePresenterMembersInjector = myWherePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MyWherePresenter get() {
    // Constructor injection comes first and member injection second, so any fields the injector
    // sets are not yet usable inside the constructor.
    return MembersInjectors.injectMembers(
        myWherePresenterMembersInjector,
        new MyWherePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<MyWherePresenter> create(
      MembersInjector<MyWherePresenter> myWherePresenterMembersInjector,
      Provider<MyWhereContract.Model> modelProvider,
      Provider<MyWhereContract.View> rootViewProvider) {
    return new MyWherePresenter_Factory(
        myWherePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
