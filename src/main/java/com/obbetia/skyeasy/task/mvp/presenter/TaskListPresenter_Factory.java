/*
 * Supplies TaskListPresenter instances to Dagger. get() pulls a model and a view from the stored
 * providers, builds a new presenter with them, and passes it through the members injector before
 * returning it. create is a static shortcut for the constructor.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final MembersInjector<TaskListPresenter> taskListPresenterMembersInjector;

  private final Provider<TaskListContract.Model> modelProvider;

  private final Provider<TaskListContract.View> rootViewProvider;

  public TaskListPresenter_Factory(
      MembersInjector<TaskListPresenter> taskListPresenterMembersInjector,
      Provider<TaskListContract.Model> modelProvider,
      Provider<TaskListContract.View> rootViewProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert taskListPresenterMembersInjector != null;
    this.taskListPresenterMembersInjector = taskListPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public TaskListPresenter get() {
    // Constructing first means injected fields and methods see a complete presenter. Nothing is
    // cached, so each call yields a new instance.
    return MembersInjectors.injectMembers(
        taskListPresenterMembersInjector,
        new TaskListPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<TaskListPresenter> create(
      MembersInjector<TaskListPresenter> taskListPresenterMembersInjector,
      Provider<TaskListContract.Model> modelProvider,
      Provider<TaskListContract.View> rootViewProvider) {
    return new TaskListPresenter_Factory(
        taskListPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
