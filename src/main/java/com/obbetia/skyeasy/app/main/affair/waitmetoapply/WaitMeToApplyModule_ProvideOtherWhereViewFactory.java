/*
 * Dagger factory that hands the module's contract view to the graph, refusing a null result
 * instead of passing it on.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitMeToApplyModule_ProvideOtherWhereViewFactory
        implements Factory<WaitMeToApplyContract.View> {
  private final WaitMeToApplyModule module;

  public WaitMeToApplyModule_ProvideOtherWhereViewFactory(WaitMeToApplyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WaitMeToApplyContract.View get() {
    // Each get() calls the module again; a null return throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideOtherWhereView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WaitMeToApplyContract.View> create(WaitMeToApplyModule module) {
    return new WaitMeToApplyModule_ProvideOtherWhereViewFactory(module);
  }
}
