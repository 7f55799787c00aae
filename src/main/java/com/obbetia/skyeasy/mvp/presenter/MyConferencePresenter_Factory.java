/*
 * Builds a MyConferencePresenter by taking a model and a view from their providers, calling the
 * constructor, then running the members injector on the new instance.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyConferencePresenter_Factory implements Factory<MyConferencePresenter> {
  private final MembersInjector<MyConferencePresenter> myConferencePresenterMembersInjector;

  private final Provider<MyConferenceContract.Model> modelProvider;

  private final Provider<MyConferenceContract.View> rootViewProvider;

  public MyConferencePresenter_Factory(
      MembersInjector<MyConferencePresenter> myConferencePresenterMembersInjector,
      Provider<MyConferenceContract.Model> modelProvider,
      Provider<MyConferenceContract.View> rootViewProvider) {
    // These null checks only take effect when Java assertions are enabled.
    assert myConferencePresenterMembersInjector != null;
    this.myConferencePresenterMembersInjector = myConferencePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MyConferencePresenter get() {
    // Each call builds a new presenter. Its constructor has already given the adapter to the view
    // before member injection runs.
    return MembersInjectors.injectMembers(
        myConferencePresenterMembersInjector,
        new MyConferencePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<MyConferencePresenter> create(
      MembersInjector<MyConferencePresenter> myConferencePresenterMembersInjector,
      Provider<MyConferenceContract.Model> modelProvider,
      Provider<MyConferenceContract.View> rootViewProvider) {
    return new MyConferencePresenter_Factory(
        myConferencePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
