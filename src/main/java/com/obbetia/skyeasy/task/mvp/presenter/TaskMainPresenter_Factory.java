/*
 * Creates TaskMainPresenter objects for Dagger by combining three stored dependencies. get() takes
 * a model and a view from their providers, constructs the presenter with them, and lets the
 * members injector finish it before it is returned.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskMainPresenter_Factory implements Factory<TaskMainPresenter> {
  private final MembersInjector<TaskMainPresenter> taskMainPresenterMembersInjector;

  private final Provider<TaskMainContract.Model> modelProvider;

  private final Provider<TaskMainContract.View> rootViewProvider;

  public TaskMainPresenter_Factory(
      MembersInjector<TaskMainPresenter> taskMainPresenterMembersInjector,
      Provider<TaskMainContract.Model> modelProvider,
      Provider<TaskMainContract.View> rootViewProvider) {
    // These null checks depend on JVM assertions being enabled; with assertions off, any argument
    // is stored as given.
    assert taskMainPresenterMembersInjector != null;
    this.taskMainPresenterMembersInjector = taskMainPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public TaskMainPresenter get() {
    // No instance is kept between calls: each get() builds and injects a fresh presenter, so any
    // reuse is not handled in this class.
    return MembersInjectors.injectMembers(
        taskMainPresenterMembersInjector,
        new TaskMainPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<TaskMainPresenter> create(
      MembersInjector<TaskMainPresenter> taskMainPresenterMembersInjector,
      Provider<TaskMainContract.Model> modelProvider,
      Provider<TaskMainContract.View> rootViewProvider) {
    return new TaskMainPresenter_Factory(
        taskMainPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
