/*
 * Builds GuestPresenter instances for Dagger. Each get() takes a model and a view from the two
 * providers, constructs a new presenter with them and then runs the members injector on it.
 * Nothing is cached, so every call returns a fresh presenter.
 */
package com.obbetia.skyeasy.app.main.work;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GuestPresenter_Factory implements Factory<GuestPresenter> {
  private final MembersInjector<GuestPresenter> guestPresenterMembersInjector;

  private final Provider<GuestContract.Model> modelProvider;

  private final Provider<GuestContract.View> rootViewProvider;

  public GuestPresenter_Factory(
      MembersInjector<GuestPresenter> guestPresenterMembersInjector,
      Provider<GuestContract.Model> modelProvider,
      Provider<GuestContract.View> rootViewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null is stored and
    // fails later inside get().
    assert guestPresenterMembersInjector != null;
    this.guestPresenterMembersInjector = guestPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public GuestPresenter get() {
    return MembersInjectors.injectMembers(
        guestPresenterMembersInjector,
        new GuestPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<GuestPresenter> create(
      MembersInjector<GuestPresenter> guestPresenterMembersInjector,
      Provider<GuestContract.Model> modelProvider,
      Provider<GuestContract.View> rootViewProvider) {
    return new GuestPresenter_Factory(guestPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
