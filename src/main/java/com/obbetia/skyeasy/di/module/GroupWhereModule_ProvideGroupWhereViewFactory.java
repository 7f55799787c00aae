/*
 * Passes GroupWhereModule's stored view to Dagger, calling provideGroupWhereView each time get()
 * is invoked.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupWhereModule_ProvideGroupWhereViewFactory
    implements Factory<GroupWhereContract.View> {
  private final GroupWhereModule module;

  public GroupWhereModule_ProvideGroupWhereViewFactory(GroupWhereModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GroupWhereContract.View get() {
    // The module always returns the same stored view, so this gives back one object on every call,
    // or throws NullPointerException if that view is null.
    return Preconditions.checkNotNull(
        module.provideGroupWhereView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupWhereContract.View> create(GroupWhereModule module) {
    return new GroupWhereModule_ProvideGroupWhereViewFactory(module);
  }
}
