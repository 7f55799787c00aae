/*
 * Supplies the conference-filter View by calling
 * ConferenceFilterModule.provideConferenceFilterView, which returns the View given to that
 * module's constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceFilterModule_ProvideConferenceFilterViewFactory
    implements Factory<ConferenceFilterContract.View> {
  private final ConferenceFilterModule module;

  public ConferenceFilterModule_ProvideConferenceFilterViewFactory(ConferenceFilterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceFilterContract.View get() {
    // Nothing is built or remembered here. If the module holds a null View, this call throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideConferenceFilterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceFilterContract.View> create(ConferenceFilterModule module) {
    return new ConferenceFilterModule_ProvideConferenceFilterViewFactory(module);
  }
}
