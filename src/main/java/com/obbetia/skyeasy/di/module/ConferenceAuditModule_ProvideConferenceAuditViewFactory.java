/*
 * Supplies the conference-audit View by calling ConferenceAuditModule.provideConferenceAuditView,
 * which returns the View passed to that module's constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceAuditModule_ProvideConferenceAuditViewFactory
    implements Factory<ConferenceAuditContract.View> {
  private final ConferenceAuditModule module;

  public ConferenceAuditModule_ProvideConferenceAuditViewFactory(ConferenceAuditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceAuditContract.View get() {
    // No View is created or held here. A module built with a null View throws NullPointerException
    // at this call.
    return Preconditions.checkNotNull(
        module.provideConferenceAuditView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceAuditContract.View> create(ConferenceAuditModule module) {
    return new ConferenceAuditModule_ProvideConferenceAuditViewFactory(module);
  }
}
