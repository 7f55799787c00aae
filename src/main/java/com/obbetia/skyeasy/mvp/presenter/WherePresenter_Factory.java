/*
 * Supplies WherePresenter instances. get() builds one from the model and view providers and runs
 * the members injector on it before returning it. The static create method is a shorthand for the
 * constructor.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.WhereContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WherePresenter_Factory implements Factory<WherePresenter> {
  private final MembersInjector<WherePresenter> wherePresenterMembersInjector;

  private final Provider<WhereContract.Model> modelProvider;

  private final Provider<WhereContract.View> rootViewProvider;

  public WherePresenter_Factory(
      MembersInjector<WherePresenter> wherePresenterMembersInjector,
      Provider<WhereContract.Model> modelProvider,
      Provider<WhereContract.View> rootViewProvider) {
    // Java asserts, so these null checks run only with assertions enabled; a null argument
    // otherwise surfaces inside get().
    assert wherePresenterMembersInjector != null;
    this.wherePresenterMembersInjector = wherePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public WherePresenter get() {
    // No instance is cached here, so each call constructs and injects a new presenter.
    return MembersInjectors.injectMembers(
        wherePresenterMembersInjector,
        new WherePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<WherePresenter> create(
      MembersInjector<WherePresenter> wherePresenterMembersInjector,
      Provider<WhereContract.Model> modelProvider,
      Provider<WhereContract.View> rootViewProvider) {
    return new WherePresenter_Factory(wherePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
