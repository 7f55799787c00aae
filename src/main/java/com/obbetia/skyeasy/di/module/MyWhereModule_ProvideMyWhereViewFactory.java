/*
 * Returns the MyWhereContract.View kept by a MyWhereModule and null-checks it on each get();
 * create wraps the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MyWhereContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWhereModule_ProvideMyWhereViewFactory implements Factory<MyWhereContract.View> {
  private final MyWhereModule module;

  public MyWhereModule_ProvideMyWhereViewFactory(MyWhereModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyWhereContract.View get() {
    // If the module holds a null view, every call throws NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNull(
        module.provideMyWhereView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWhereContract.View> create(MyWhereModule module) {
    return new MyWhereModule_ProvideMyWhereViewFactory(module);
  }
}
