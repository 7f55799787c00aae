/*
 * Supplies ConferenceListPresenter instances: get() reads the model and view from their providers,
 * builds the presenter with them and applies the stored members injector before returning it. Each
 * call therefore yields a new, fully injected object built from the providers' current values.
 * There is no error-handler input, which matches the presenter's two-argument constructor.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConferenceListPresenter_Factory implements Factory<ConferenceListPresenter> {
  private final MembersInjector<ConferenceListPresenter> conferenceListPresenterMembersInjector;

  private final Provider<ConferenceListContract.Model> modelProvider;

  private final Provider<ConferenceListContract.View> rootViewProvider;

  public ConferenceListPresenter_Factory(
      MembersInjector<ConferenceListPresenter> conferenceListPresenterMembersInjector,
      Provider<ConferenceListContract.Model> modelProvider,
      Provider<ConferenceListContract.View> rootViewProvider) {
    // Asserted non-null only when assertions are enabled; the values are kept as given and are not
    // checked again.
    assert conferenceListPresenterMembersInjector != null;
    this.conferenceListPresenterMembersInjector = conferenceListPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ConferenceListPresenter get() {
    return MembersInjectors.injectMembers(
        conferenceListPresenterMembersInjector,
        new ConferenceListPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  /**
   * Static route to the constructor, taking the three inputs in the same order.
   */
  public static Factory<ConferenceListPresenter> create(
      MembersInjector<ConferenceListPresenter> conferenceListPresenterMembersInjector,
      Provider<ConferenceListContract.Model> modelProvider,
      Provider<ConferenceListContract.View> rootViewProvider) {
    return new ConferenceListPresenter_Factory(
        conferenceListPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
