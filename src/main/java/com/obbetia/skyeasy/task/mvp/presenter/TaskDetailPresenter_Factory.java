/*
 * Produces TaskDetailPresenter objects for dependency injection. Each one is constructed from
 * provider-supplied model and view, then handed to the members injector before it is returned.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TaskDetailPresenter_Factory implements Factory<TaskDetailPresenter> {
  private final MembersInjector<TaskDetailPresenter> taskDetailPresenterMembersInjector;

  private final Provider<TaskDetailContract.Model> modelProvider;

  private final Provider<TaskDetailContract.View> rootViewProvider;

  public TaskDetailPresenter_Factory(
      MembersInjector<TaskDetailPresenter> taskDetailPresenterMembersInjector,
      Provider<TaskDetailContract.Model> modelProvider,
      Provider<TaskDetailContract.View> rootViewProvider) {
    // The null checks here depend on assertions being enabled at runtime.
    assert taskDetailPresenterMembersInjector != null;
    this.taskDetailPresenterMembersInjector = taskDetailPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  /**
   * Every call yields a new presenter built from the providers' current values. Members are
   * injected only after the constructor has run.
   */
  @Override
  public TaskDetailPresenter get() {
    return MembersInjectors.injectMembers(
        taskDetailPresenterMembersInjector,
        new TaskDetailPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<TaskDetailPresenter> create(
      MembersInjector<TaskDetailPresenter> taskDetailPresenterMembersInjector,
      Provider<TaskDetailContract.Model> modelProvider,
      Provider<TaskDetailContract.View> rootViewProvider) {
    return new TaskDetailPresenter_Factory(
        taskDetailPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
