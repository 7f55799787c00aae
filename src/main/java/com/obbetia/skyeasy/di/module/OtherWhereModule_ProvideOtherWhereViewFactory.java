/*
 * Returns the OtherWhereContract.View stored in an OtherWhereModule each time get() runs and
 * rejects null; create calls the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherWhereModule_ProvideOtherWhereViewFactory implements Factory<OtherWhereContract.View> {
  private final OtherWhereModule module;

  public OtherWhereModule_ProvideOtherWhereViewFactory(OtherWhereModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OtherWhereContract.View get() {
    // A module built with a null view makes this throw NullPointerException on every call.
    return Preconditions.checkNotNull(
        module.provideOtherWhereView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtherWhereContract.View> create(OtherWhereModule module) {
    return new OtherWhereModule_ProvideOtherWhereViewFactory(module);
  }
}
