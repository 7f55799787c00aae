/*
 * Supplies OtherWherePresenter instances for the dependency graph. Each get call takes a model and
 * a view from their providers, constructs a new presenter and then runs the members injector on
 * it. This class keeps no instance between calls. create is the static way to build the factory
 * from its three dependencies.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OtherWherePresenter_Factory implements Factory<OtherWherePresenter> {
  private final MembersInjector<OtherWherePresenter> otherWherePresenterMembersInjector;

  private final Provider<OtherWhereContract.Model> modelProvider;

  private final Provider<OtherWhereContract.View> rootViewProvider;

  public OtherWherePresenter_Factory(
      MembersInjector<OtherWherePresenter> otherWherePresenterMembersInjector,
      Provider<OtherWhereContract.Model> modelProvider,
      Provider<OtherWhereContract.View> rootViewProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored and only
    // fails when get uses it.
    assert otherWherePresenterMembersInjector != null;
    this.otherWherePresenterMembersInjector = otherWherePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public OtherWherePresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are not
    // yet set when the constructor registers the adapter with the view.
    return MembersInjectors.injectMembers(
            otherWherePresenterMembersInjector,
            new OtherWherePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<OtherWherePresenter> create(
      MembersInjector<OtherWherePresenter> otherWherePresenterMembersInjector,
      Provider<OtherWhereContract.Model> modelProvider,
      Provider<OtherWhereContract.View> rootViewProvider) {
    return new OtherWherePresenter_Factory(
        otherWherePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
