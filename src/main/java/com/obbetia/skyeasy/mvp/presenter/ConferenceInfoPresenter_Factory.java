/*
 * Builds a ConferenceInfoPresenter on request. It holds a members injector and one provider each
 * for the model, the view and the RxErrorHandler. Every get() reads each provider, passes the
 * values to the presenter's constructor in that order, then runs member injection on the new
 * instance before returning it. The static create() method takes the same four inputs and returns
 * a new factory.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConferenceInfoPresenter_Factory implements Factory<ConferenceInfoPresenter> {
  private final MembersInjector<ConferenceInfoPresenter> conferenceInfoPresenterMembersInjector;

  private final Provider<ConferenceInfoContract.Model> modelProvider;

  private final Provider<ConferenceInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public ConferenceInfoPresenter_Factory(
      MembersInjector<ConferenceInfoPresenter> conferenceInfoPresenterMembersInjector,
      Provider<ConferenceInfoContract.Model> modelProvider,
      Provider<ConferenceInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null input is
    // stored as given and fails later, inside get().
    assert conferenceInfoPresenterMembersInjector != null;
    this.conferenceInfoPresenterMembersInjector = conferenceInfoPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ConferenceInfoPresenter get() {
    // injectMembers returns the instance it injected, so field injection is finished before the
    // caller receives the presenter.
    return MembersInjectors.injectMembers(
        conferenceInfoPresenterMembersInjector,
        new ConferenceInfoPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<ConferenceInfoPresenter> create(
      MembersInjector<ConferenceInfoPresenter> conferenceInfoPresenterMembersInjector,
      Provider<ConferenceInfoContract.Model> modelProvider,
      Provider<ConferenceInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ConferenceInfoPresenter_Factory(
        conferenceInfoPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
