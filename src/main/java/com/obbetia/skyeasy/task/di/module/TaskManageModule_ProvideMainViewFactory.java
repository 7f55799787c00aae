/*
 * Returns the view TaskManageModule was built with, the same TaskManageActivity on every get.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskManageModule_ProvideMainViewFactory
        implements Factory<TaskManageContract.View> {
  private final TaskManageModule module;

  public TaskManageModule_ProvideMainViewFactory(TaskManageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskManageContract.View get() {
    // A null view in the module turns into a NullPointerException here, on the first lookup.
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskManageContract.View> create(TaskManageModule module) {
    return new TaskManageModule_ProvideMainViewFactory(module);
  }
}
