/*
 * Returns the View held by MyApplicationModule. A null view, which happens when the module was
 * created with null, throws NullPointerException at get() time rather than when the module is
 * created.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationModule_ProvideMyWhereViewFactory implements Factory<MyApplicationContract.View> {
  private final MyApplicationModule module;

  public MyApplicationModule_ProvideMyWhereViewFactory(MyApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MyApplicationContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideMyWhereView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplicationContract.View> create(MyApplicationModule module) {  
    return new MyApplicationModule_ProvideMyWhereViewFactory(module);
  }
}
