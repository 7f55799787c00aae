/*
 * Returns TaskMainModule's stored view on each get, the same object every time.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskMainModule_ProvideMainViewFactory
        implements Factory<TaskMainContract.View> {
  private final TaskMainModule module;

  public TaskMainModule_ProvideMainViewFactory(TaskMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskMainContract.View get() {
    // A null view stored in the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskMainContract.View> create(TaskMainModule module) {
    return new TaskMainModule_ProvideMainViewFactory(module);
  }
}
