/*
 * Returns the view held by MyApplicationDetailModule. If the module holds null, it throws a
 * NullPointerException whose message states the @Provides rule.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyApplicationDetailModule_ProvideMyWhereViewFactory
    implements Factory<MyApplicationDetailContract.View> {
  private final MyApplicationDetailModule module;

  public MyApplicationDetailModule_ProvideMyWhereViewFactory(MyApplicationDetailModule module){  
    assert module != null;
    this.module = module;
  }

  @Override
  public MyApplicationDetailContract.View get() {  
    // A module built with a null view fails here, at injection time, rather than later inside the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideMyWhereView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplicationDetailContract.View> create(MyApplicationDetailModule module) {
    return new MyApplicationDetailModule_ProvideMyWhereViewFactory(module);
  }
}
