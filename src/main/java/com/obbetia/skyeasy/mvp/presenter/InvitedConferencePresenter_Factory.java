/*
 * Dagger factory for InvitedConferencePresenter. On each get() it takes a model and a view from
 * their providers and constructs the presenter. The constructor builds the adapter, sets its click
 * listener and hands it to the view. The factory then runs member injection on the new instance.
 * create is a static wrapper that takes the same three arguments as the constructor.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.mvp.contract.InvitedConferenceContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvitedConferencePresenter_Factory
    implements Factory<InvitedConferencePresenter> {
  private final MembersInjector<InvitedConferencePresenter>
      invitedConferencePresenterMembersInjector;

  private final Provider<InvitedConferenceContract.Model> modelProvider;

  private final Provider<InvitedConferenceContract.View> rootViewProvider;

  public InvitedConferencePresenter_Factory(
      MembersInjector<InvitedConferencePresenter> invitedConferencePresenterMembersInjector,
      Provider<InvitedConferenceContract.Model> modelProvider,
      Provider<InvitedConferenceContract.View> rootViewProvider) {
    // These asserts check arguments only when JVM assertions are on; otherwise nulls are stored
    // and fail on the first get().
    assert invitedConferencePresenterMembersInjector != null;
    this.invitedConferencePresenterMembersInjector = invitedConferencePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public InvitedConferencePresenter get() {
    // Construction precedes member injection, so the constructor's setAdapter call on the view
    // runs before any injected fields are set.
    return MembersInjectors.injectMembers(
        invitedConferencePresenterMembersInjector,
        new InvitedConferencePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<InvitedConferencePresenter> create(
      MembersInjector<InvitedConferencePresenter> invitedConferencePresenterMembersInjector,
      Provider<InvitedConferenceContract.Model> modelProvider,
      Provider<InvitedConferenceContract.View> rootViewProvider) {
    return new InvitedConferencePresenter_Factory(
        invitedConferencePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
