/*
 * Exposes ConferenceModule's stored view to Dagger through provideConferenceView, asking the
 * module again on every get() call.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceModule_ProvideConferenceViewFactory
    implements Factory<ConferenceContract.View> {
  private final ConferenceModule module;

  public ConferenceModule_ProvideConferenceViewFactory(ConferenceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceContract.View get() {
    // If the module was created with a null view, this throws NullPointerException rather than
    // passing null on.
    return Preconditions.checkNotNull(
        module.provideConferenceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceContract.View> create(ConferenceModule module) {
    return new ConferenceModule_ProvideConferenceViewFactory(module);
  }
}
