/*
 * Lets Dagger get the view stored in an InvitedConferenceModule, asking
 * provideInvitedConferenceView afresh on each get() call and keeping no copy.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.InvitedConferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvitedConferenceModule_ProvideInvitedConferenceViewFactory
    implements Factory<InvitedConferenceContract.View> {
  private final InvitedConferenceModule module;

  public InvitedConferenceModule_ProvideInvitedConferenceViewFactory(InvitedConferenceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvitedConferenceContract.View get() {
    // The same view object comes back every time. A module created with a null view makes this
    // throw NullPointerException instead of returning null.
    return Preconditions.checkNotNull(
        module.provideInvitedConferenceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvitedConferenceContract.View> create(InvitedConferenceModule module) {
    return new InvitedConferenceModule_ProvideInvitedConferenceViewFactory(module);
  }
}
