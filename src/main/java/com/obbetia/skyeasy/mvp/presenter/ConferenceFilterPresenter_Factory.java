/*
 * Creates ConferenceFilterPresenter instances for dependency injection. get() takes a model and a
 * view from their providers and calls the injected constructor. It then passes the new object
 * through the members injector before returning it. Each get() builds a new presenter, and nothing
 * is cached in this class.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConferenceFilterPresenter_Factory implements Factory<ConferenceFilterPresenter> {
  private final MembersInjector<ConferenceFilterPresenter>
      conferenceFilterPresenterMembersInjector;

  private final Provider<ConferenceFilterContract.Model> modelProvider;

  private final Provider<ConferenceFilterContract.View> rootViewProvider;

  public ConferenceFilterPresenter_Factory(
      MembersInjector<ConferenceFilterPresenter> conferenceFilterPresenterMembersInjector,
      Provider<ConferenceFilterContract.Model> modelProvider,
      Provider<ConferenceFilterContract.View> rootViewProvider) {
    // These checks only run when Java assertions are enabled; otherwise any argument is stored as
    // given.
    assert conferenceFilterPresenterMembersInjector != null;
    this.conferenceFilterPresenterMembersInjector = conferenceFilterPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  /**
   * The model and view providers are each queried once per call, in that order.
   */
  @Override
  public ConferenceFilterPresenter get() {
    return MembersInjectors.injectMembers(
        conferenceFilterPresenterMembersInjector,
        new ConferenceFilterPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  /**
   * Static entry point doing the same as the constructor, typed as the Factory interface.
   */
  public static Factory<ConferenceFilterPresenter> create(
      MembersInjector<ConferenceFilterPresenter> conferenceFilterPresenterMembersInjector,
      Provider<ConferenceFilterContract.Model> modelProvider,
      Provider<ConferenceFilterContract.View> rootViewProvider) {
    return new ConferenceFilterPresenter_Factory(
        conferenceFilterPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
