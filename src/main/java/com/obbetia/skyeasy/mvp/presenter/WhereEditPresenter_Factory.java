/*
 * Builds WhereEditPresenter instances for Dagger. Each get() takes the model and view from their
 * providers, constructs a presenter with them, and passes it through the members injector before
 * returning it. The static create method is a shorthand for the constructor.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.WhereEditContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WhereEditPresenter_Factory implements Factory<WhereEditPresenter> {
  private final MembersInjector<WhereEditPresenter> whereEditPresenterMembersInjector;

  private final Provider<WhereEditContract.Model> modelProvider;

  private final Provider<WhereEditContract.View> rootViewProvider;

  public WhereEditPresenter_Factory(
      MembersInjector<WhereEditPresenter> whereEditPresenterMembersInjector,
      Provider<WhereEditContract.Model> modelProvider,
      Provider<WhereEditContract.View> rootViewProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null argument fails later, inside get().
    assert whereEditPresenterMembersInjector != null;
    this.whereEditPresenterMembersInjector = whereEditPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public WhereEditPresenter get() {
    // The factory keeps no instance of its own, so every call yields a new presenter.
    return MembersInjectors.injectMembers(
        whereEditPresenterMembersInjector,
        new WhereEditPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<WhereEditPresenter> create(
      MembersInjector<WhereEditPresenter> whereEditPresenterMembersInjector,
      Provider<WhereEditContract.Model> modelProvider,
      Provider<WhereEditContract.View> rootViewProvider) {
    return new WhereEditPresenter_Factory(
        whereEditPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
