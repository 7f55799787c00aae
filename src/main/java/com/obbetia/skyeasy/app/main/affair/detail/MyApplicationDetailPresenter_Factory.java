/*
 * Builds MyApplicationDetailPresenter for Dagger. get() takes fresh values from the model and view
 * providers and passes them to the @Inject constructor. It then runs the members injector over the
 * new instance, so constructor arguments are set before any field injection, and the returned
 * object is the one that was injected.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyApplicationDetailPresenter_Factory
        implements Factory<MyApplicationDetailPresenter> {
    private final MembersInjector<MyApplicationDetailPresenter> myApplicationDetailPresenterMembersInjector;
    private final Provider<MyApplicationDetailContract.Model> modelProvider;
    private final Provider<MyApplicationDetailContract.View> rootViewProvider;

  public MyApplicationDetailPresenter_Factory(MembersInjector<MyApplicationDetailPresenter> myApplicationDetailPresenterMembersInjector, Provider<MyApplicationDetailContract.Model> modelProvider, Provider<MyApplicationDetailContract.View> rootViewProvider){
    // These asserts catch null arguments only when assertions are enabled at runtime.
    assert myApplicationDetailPresenterMembersInjector != null;
    this.myApplicationDetailPresenterMembersInjector = myApplicationDetailPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MyApplicationDetailPresenter get() {
    // injectMembers returns the same presenter it was given, after the injector has filled its
    // injectable members.
    return MembersInjectors.injectMembers(
            myApplicationDetailPresenterMembersInjector,
            new MyApplicationDetailPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<MyApplicationDetailPresenter> create(MembersInjector<MyApplicationDetailPresenter> myApplicationDetailPresenterMembersInjector, Provider<MyApplicationDetailContract.Model> modelProvider, Provider<MyApplicationDetailContract.View> rootViewProvider) {
    return new MyApplicationDetailPresenter_Factory
            (myApplicationDetailPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
