/*
 * Builds MyApplicationPresenter for Dagger. get() takes a model and a view from the providers,
 * constructs the presenter with them, then passes it through the members injector before returning
 * it. create() is a static shorthand for the constructor.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyApplicationPresenter_Factory implements Factory<MyApplicationPresenter> {
  private final MembersInjector<MyApplicationPresenter> myApplicationPresenterMembersInjector;

  private final Provider<MyApplicationContract.Model> modelProvider;

  private final Provider<MyApplicationContract.View> rootViewProvider;

  public MyApplicationPresenter_Factory(
      MembersInjector<MyApplicationPresenter> myApplicationPresenterMembersInjector,
      Provider<MyApplicationContract.Model> modelProvider,
      Provider<MyApplicationContract.View> rootViewProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert myApplicationPresenterMembersInjector != null;
    this.myApplicationPresenterMembersInjector = myApplicationPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MyApplicationPresenter get() {
    // Each call builds a new presenter, since nothing is cached here.
    return MembersInjectors.injectMembers(
        myApplicationPresenterMembersInjector,
        new MyApplicationPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<MyApplicationPresenter> create(
      MembersInjector<MyApplicationPresenter> myApplicationPresenterMembersInjector,
      Provider<MyApplicationContract.Model> modelProvider,
      Provider<MyApplicationContract.View> rootViewProvider) {
    return new MyApplicationPresenter_Factory(
        myApplicationPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
