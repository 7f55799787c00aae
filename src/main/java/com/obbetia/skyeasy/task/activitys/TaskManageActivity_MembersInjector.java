/*
 * Dagger members injector for TaskManageActivity. It holds a provider of TaskManagePresenter and,
 * when asked to inject an activity, hands that provider to
 * BaseActivity_MembersInjector.injectMPresenter, which is the only injection step it performs.
 */
package com.obbetia.skyeasy.task.activitys;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.TaskManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskManageActivity_MembersInjector
    implements MembersInjector<TaskManageActivity> {
  private final Provider<TaskManagePresenter> mPresenterProvider;

  public TaskManageActivity_MembersInjector(
      Provider<TaskManagePresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskManageActivity> create(
      Provider<TaskManagePresenter> mPresenterProvider) {
    return new TaskManageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskManageActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
