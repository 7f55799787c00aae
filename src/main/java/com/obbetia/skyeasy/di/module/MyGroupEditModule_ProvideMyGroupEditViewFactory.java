/*
 * Returns the MyGroupEditContract.View stored in a MyGroupEditModule each time get() runs and
 * rejects null; create simply calls the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyGroupEditModule_ProvideMyGroupEditViewFactory implements Factory<MyGroupEditContract.View> {
  private final MyGroupEditModule module;

  public MyGroupEditModule_ProvideMyGroupEditViewFactory(MyGroupEditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyGroupEditContract.View get() {
    // A module constructed with a null view makes every get() throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideMyGroupEditView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyGroupEditContract.View> create(MyGroupEditModule module) {
    return new MyGroupEditModule_ProvideMyGroupEditViewFactory(module);
  }
}
