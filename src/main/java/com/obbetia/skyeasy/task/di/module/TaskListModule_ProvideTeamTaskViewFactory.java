/*
 * Returns the TaskListContract.View held by TaskListModule, the same object each time.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskListModule_ProvideTeamTaskViewFactory
        implements Factory<TaskListContract.View> {
  private final TaskListModule module;

  public TaskListModule_ProvideTeamTaskViewFactory(TaskListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskListContract.View get() {
    // A module constructed with a null view makes this throw a NullPointerException on the first
    // lookup.
    return Preconditions.checkNotNull(
        module.provideTeamTaskView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskListContract.View> create(TaskListModule module) {
    return new TaskListModule_ProvideTeamTaskViewFactory(module);
  }
}
