/*
 * Factory that returns the view held by the where-edit module, throwing if that view is null.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.WhereEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhereEditModule_ProvideWhereEditViewFactory
    implements Factory<WhereEditContract.View> {
  private final WhereEditModule module;

  public WhereEditModule_ProvideWhereEditViewFactory(WhereEditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WhereEditContract.View get() {
    // The same stored view is returned on each call. A null stored view raises
    // NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideWhereEditView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WhereEditContract.View> create(WhereEditModule module) {
    return new WhereEditModule_ProvideWhereEditViewFactory(module);
  }
}
