/*
 * Delivers the view held by a MyTaskModule, forwarding each get() to the module's view method.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTaskModule_ProvideMyTaskViewFactory
        implements Factory<MyTaskContract.View> {
  private final MyTaskModule module;

  public MyTaskModule_ProvideMyTaskViewFactory(MyTaskModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyTaskContract.View get() {
    // Fails with the message below when the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideMyTaskView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyTaskContract.View> create(MyTaskModule module) {
    return new MyTaskModule_ProvideMyTaskViewFactory(module);
  }
}
