/*
 * Dagger factory that builds a new WaitMeToApplyPresenter on each get() from the model and view
 * providers. It then runs the members injector on that presenter before returning it, so
 * constructor wiring always happens before field injection.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WaitMeToApplyPresenter_Factory implements Factory<WaitMeToApplyPresenter> {
  private final MembersInjector<WaitMeToApplyPresenter> waitMeToApplyPresenterMembersInjector;

  private final Provider<WaitMeToApplyContract.Model> modelProvider;

  private final Provider<WaitMeToApplyContract.View> rootViewProvider;

  public WaitMeToApplyPresenter_Factory(
      MembersInjector<WaitMeToApplyPresenter> waitMeToApplyPresenterMembersInjector,
      Provider<WaitMeToApplyContract.Model> modelProvider,
      Provider<WaitMeToApplyContract.View> rootViewProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert waitMeToApplyPresenterMembersInjector != null;
    this.waitMeToApplyPresenterMembersInjector = waitMeToApplyPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public WaitMeToApplyPresenter get() {
    // Both providers are asked on every call, so each presenter gets whatever model and view they
    // return at that moment.
    return MembersInjectors.injectMembers(
        waitMeToApplyPresenterMembersInjector,
        new WaitMeToApplyPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<WaitMeToApplyPresenter> create(
      MembersInjector<WaitMeToApplyPresenter> waitMeToApplyPresenterMembersInjector,
      Provider<WaitMeToApplyContract.Model> modelProvider,
      Provider<WaitMeToApplyContract.View> rootViewProvider) {
    return new WaitMeToApplyPresenter_Factory(
        waitMeToApplyPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
