/*
 * Exposes the MyGroupContract.View held by a MyGroupModule and null-checks it on every get();
 * create forwards to the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MyGroupContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyGroupModule_ProvideMyGroupViewFactory implements Factory<MyGroupContract.View> {
  private final MyGroupModule module;

  public MyGroupModule_ProvideMyGroupViewFactory(MyGroupModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyGroupContract.View get() {
    // A null view stored in the module causes NullPointerException here on each call.
    return Preconditions.checkNotNull(
        module.provideMyGroupView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyGroupContract.View> create(MyGroupModule module) {
    return new MyGroupModule_ProvideMyGroupViewFactory(module);
  }
}
