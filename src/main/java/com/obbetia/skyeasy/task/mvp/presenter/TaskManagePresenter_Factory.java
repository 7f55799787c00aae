/*
 * Lets Dagger obtain TaskManagePresenter objects. The constructor keeps a members injector and
 * providers for the model and view. get() asks those providers for fresh values, builds the
 * presenter and runs the injector on it; create wraps the constructor.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskManagePresenter_Factory implements Factory<TaskManagePresenter> {
  private final MembersInjector<TaskManagePresenter> taskManagePresenterMembersInjector;

  private final Provider<TaskManageContract.Model> modelProvider;

  private final Provider<TaskManageContract.View> rootViewProvider;

  public TaskManagePresenter_Factory(
      MembersInjector<TaskManagePresenter> taskManagePresenterMembersInjector,
      Provider<TaskManageContract.Model> modelProvider,
      Provider<TaskManageContract.View> rootViewProvider) {
    // Assertions guard against null only when the JVM runs with them on; otherwise nulls pass
    // through to the fields.
    assert taskManagePresenterMembersInjector != null;
    this.taskManagePresenterMembersInjector = taskManagePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public TaskManagePresenter get() {
    // Each call constructs and injects a new presenter, since this class holds no cached instance.
    return MembersInjectors.injectMembers(
        taskManagePresenterMembersInjector,
        new TaskManagePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<TaskManagePresenter> create(
      MembersInjector<TaskManagePresenter> taskManagePresenterMembersInjector,
      Provider<TaskManageContract.Model> modelProvider,
      Provider<TaskManageContract.View> rootViewProvider) {
    return new TaskManagePresenter_Factory(
        taskManagePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
