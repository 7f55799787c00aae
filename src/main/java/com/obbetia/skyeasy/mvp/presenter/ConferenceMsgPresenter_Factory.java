/*
 * Supplies ConferenceMsgPresenter instances: get() reads the model and view from their providers,
 * constructs the presenter and applies the stored members injector before returning it. Each call
 * builds a new presenter, so its constructor runs again and attaches listeners and an adapter to
 * whatever view the provider returns.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConferenceMsgPresenter_Factory implements Factory<ConferenceMsgPresenter> {
  private final MembersInjector<ConferenceMsgPresenter> conferenceMsgPresenterMembersInjector;

  private final Provider<ConferenceMsgContract.Model> modelProvider;

  private final Provider<ConferenceMsgContract.View> rootViewProvider;

  public ConferenceMsgPresenter_Factory(
      MembersInjector<ConferenceMsgPresenter> conferenceMsgPresenterMembersInjector,
      Provider<ConferenceMsgContract.Model> modelProvider,
      Provider<ConferenceMsgContract.View> rootViewProvider) {
    // Checked only when assertions are enabled; otherwise nulls are stored and surface at get().
    assert conferenceMsgPresenterMembersInjector != null;
    this.conferenceMsgPresenterMembersInjector = conferenceMsgPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ConferenceMsgPresenter get() {
    return MembersInjectors.injectMembers(
        conferenceMsgPresenterMembersInjector,
        new ConferenceMsgPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  /**
   * Static route to the constructor with the same three inputs in order.
   */
  public static Factory<ConferenceMsgPresenter> create(
      MembersInjector<ConferenceMsgPresenter> conferenceMsgPresenterMembersInjector,
      Provider<ConferenceMsgContract.Model> modelProvider,
      Provider<ConferenceMsgContract.View> rootViewProvider) {
    return new ConferenceMsgPresenter_Factory(
        conferenceMsgPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
