/*
 * Dagger factory that builds a new ConferencePresenter on each get(). It pulls a model, a view and
 * an RxErrorHandler from their providers, passes them to the constructor, then runs member
 * injection on the new object before returning it. The static create method only wraps the
 * constructor, so both ways of making the factory behave the same.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.ConferenceContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConferencePresenter_Factory implements Factory<ConferencePresenter> {
  private final MembersInjector<ConferencePresenter> conferencePresenterMembersInjector;

  private final Provider<ConferenceContract.Model> modelProvider;

  private final Provider<ConferenceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public ConferencePresenter_Factory(
      MembersInjector<ConferencePresenter> conferencePresenterMembersInjector,
      Provider<ConferenceContract.Model> modelProvider,
      Provider<ConferenceContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    // These asserts only run when JVM assertions are enabled. Without them a null provider is
    // stored silently and only fails once get() calls it.
    assert conferencePresenterMembersInjector != null;
    this.conferencePresenterMembersInjector = conferencePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ConferencePresenter get() {
    // Constructor injection happens first and member injection second, so fields set by the
    // members injector are not yet filled while the ConferencePresenter constructor runs.
    return MembersInjectors.injectMembers(
        conferencePresenterMembersInjector,
        new ConferencePresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  public static Factory<ConferencePresenter> create(
      MembersInjector<ConferencePresenter> conferencePresenterMembersInjector,
      Provider<ConferenceContract.Model> modelProvider,
      Provider<ConferenceContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ConferencePresenter_Factory(
        conferencePresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
