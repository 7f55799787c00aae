/*
 * Gives Dagger the view held by a ConferenceMsgModule, calling provideConferenceMsgView on each
 * get() without storing the result.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceMsgModule_ProvideConferenceMsgViewFactory
    implements Factory<ConferenceMsgContract.View> {
  private final ConferenceMsgModule module;

  public ConferenceMsgModule_ProvideConferenceMsgViewFactory(ConferenceMsgModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConferenceMsgContract.View get() {
    // The module returns its one stored view, so repeated calls give the same object. A null view
    // throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideConferenceMsgView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConferenceMsgContract.View> create(ConferenceMsgModule module) {
    return new ConferenceMsgModule_ProvideConferenceMsgViewFactory(module);
  }
}
