/*
 * Hands Dagger the view stored in a ConferenceListModule, calling provideConferenceListView on
 * each get() and keeping nothing of its own.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceListModule_ProvideConferenceListViewFactory
    implements Factory<ConferenceListContract.View> {
  private final ConferenceListModule module;

  public ConferenceListModule_ProvideConferenceListViewFactory(ConferenceListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceListContract.View get() {
    // Returns the same view object on every call. If the module was built with a null view, this
    // throws NullPointerException instead of returning null.
    return Preconditions.checkNotNull(
        module.provideConferenceListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceListContract.View> create(ConferenceListModule module) {
    return new ConferenceListModule_ProvideConferenceListViewFactory(module);
  }
}
