/*
 * Hands out the view that TaskDetailModule was constructed with, the same object on every get.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskDetailModule_ProvideTaskDetailViewFactory
        implements Factory<TaskDetailContract.View> {
  private final TaskDetailModule module;

  public TaskDetailModule_ProvideTaskDetailViewFactory(TaskDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskDetailContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException with the
    // message below on the first get.
    return Preconditions.checkNotNull(
        module.provideTaskDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskDetailContract.View> create(TaskDetailModule module) {
    return new TaskDetailModule_ProvideTaskDetailViewFactory(module);
  }
}
