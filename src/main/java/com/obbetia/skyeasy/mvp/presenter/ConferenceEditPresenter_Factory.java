/*
 * Supplies ConferenceEditPresenter instances for injection: each get() takes a model and a view
 * from their providers, builds a new presenter with them, then passes it through the members
 * injector before returning it.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConferenceEditPresenter_Factory implements Factory<ConferenceEditPresenter> {
  private final MembersInjector<ConferenceEditPresenter> conferenceEditPresenterMembersInjector;

  private final Provider<ConferenceEditContract.Model> modelProvider;

  private final Provider<ConferenceEditContract.View> rootViewProvider;

  public ConferenceEditPresenter_Factory(
      MembersInjector<ConferenceEditPresenter> conferenceEditPresenterMembersInjector,
      Provider<ConferenceEditContract.Model> modelProvider,
      Provider<ConferenceEditContract.View> rootViewProvider) {
    // These asserts catch null arguments only when assertions are enabled; otherwise a null
    // provider is stored and fails later, inside get().
    assert conferenceEditPresenterMembersInjector != null;
    this.conferenceEditPresenterMembersInjector = conferenceEditPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ConferenceEditPresenter get() {
    return MembersInjectors.injectMembers(
        conferenceEditPresenterMembersInjector,
        new ConferenceEditPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  /**
   * Static entry point taking the same three arguments as the constructor, with the result typed
   * as the Factory interface.
   */
  public static Factory<ConferenceEditPresenter> create(
      MembersInjector<ConferenceEditPresenter> conferenceEditPresenterMembersInjector,
      Provider<ConferenceEditContract.Model> modelProvider,
      Provider<ConferenceEditContract.View> rootViewProvider) {
    return new ConferenceEditPresenter_Factory(conferenceEditPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
