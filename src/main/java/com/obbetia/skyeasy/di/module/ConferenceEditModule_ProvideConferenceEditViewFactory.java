/*
 * Supplies the conference-edit View by delegating to
 * ConferenceEditModule.provideConferenceEditView, which returns the View the module was
 * constructed with.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceEditModule_ProvideConferenceEditViewFactory
    implements Factory<ConferenceEditContract.View> {
  private final ConferenceEditModule module;

  public ConferenceEditModule_ProvideConferenceEditViewFactory(ConferenceEditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceEditContract.View get() {
    // This class creates no View and caches none. A null View stored in the module throws
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideConferenceEditView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceEditContract.View> create(ConferenceEditModule module) {
    return new ConferenceEditModule_ProvideConferenceEditViewFactory(module);
  }
}
