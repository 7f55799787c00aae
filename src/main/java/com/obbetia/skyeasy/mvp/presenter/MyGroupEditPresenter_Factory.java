/*
 * Builds a MyGroupEditPresenter by taking a model and a view from their providers, passing them to
 * the constructor, then applying the members injector to the result.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyGroupEditPresenter_Factory implements Factory<MyGroupEditPresenter> {
  private final MembersInjector<MyGroupEditPresenter> myGroupEditPresenterMembersInjector;

  private final Provider<MyGroupEditContract.Model> modelProvider;

  private final Provider<MyGroupEditContract.View> rootViewProvider;

  public MyGroupEditPresenter_Factory(
      MembersInjector<MyGroupEditPresenter> myGroupEditPresenterMembersInjector,
      Provider<MyGroupEditContract.Model> modelProvider,
      Provider<MyGroupEditContract.View> rootViewProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert myGroupEditPresenterMembersInjector != null;
    this.myGroupEditPresenterMembersInjector = myGroupEditPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MyGroupEditPresenter get() {
    // Builds a new presenter on every call. Member injection runs after the constructor has
    // finished.
    return MembersInjectors.injectMembers(
        myGroupEditPresenterMembersInjector,
        new MyGroupEditPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static Factory<MyGroupEditPresenter> create(
      MembersInjector<MyGroupEditPresenter> myGroupEditPresenterMembersInjector,
      Provider<MyGroupEditContract.Model> modelProvider,
      Provider<MyGroupEditContract.View> rootViewProvider) {
    return new MyGroupEditPresenter_Factory(
        myGroupEditPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
