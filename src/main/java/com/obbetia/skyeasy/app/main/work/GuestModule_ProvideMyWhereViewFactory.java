/*
 * Dagger factory that hands out the View stored in GuestModule, failing with the given message if
 * that stored view is null.
 */
package com.obbetia.skyeasy.app.main.work;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestModule_ProvideMyWhereViewFactory implements Factory<GuestContract.View> {
  private final GuestModule module;

  public GuestModule_ProvideMyWhereViewFactory(GuestModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GuestContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMyWhereView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor directly.
   */
  public static Factory<GuestContract.View> create(GuestModule module) {
    return new GuestModule_ProvideMyWhereViewFactory(module);
  }
}
