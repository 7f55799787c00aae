/*
 * Supplies the conference-info View by delegating to
 * ConferenceInfoModule.provideConferenceInfoView, which returns the View the module was built
 * with.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceInfoModule_ProvideConferenceInfoViewFactory
    implements Factory<ConferenceInfoContract.View> {
  private final ConferenceInfoModule module;

  public ConferenceInfoModule_ProvideConferenceInfoViewFactory(ConferenceInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceInfoContract.View get() {
    // No View is created or held here. A module constructed with a null View throws
    // NullPointerException at this point.
    return Preconditions.checkNotNull(
        module.provideConferenceInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceInfoContract.View> create(ConferenceInfoModule module) {
    return new ConferenceInfoModule_ProvideConferenceInfoViewFactory(module);
  }
}
