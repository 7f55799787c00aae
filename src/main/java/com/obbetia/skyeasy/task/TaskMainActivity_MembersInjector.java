/*
 * Dagger members injector for TaskMainActivity: it holds a TaskMainPresenter provider and, when
 * injectMembers runs, passes it to the base activity injector so the inherited presenter field is
 * set.
 */
package com.obbetia.skyeasy.task;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.TaskMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMainActivity_MembersInjector implements MembersInjector<TaskMainActivity> {
  private final Provider<TaskMainPresenter> mPresenterProvider;

  public TaskMainActivity_MembersInjector(Provider<TaskMainPresenter> mPresenterProvider) {
    // Assertions are off unless enabled at runtime, so a null provider is normally stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskMainActivity> create(
      Provider<TaskMainPresenter> mPresenterProvider) {
    return new TaskMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskMainActivity instance) {
    // Rejects a null activity at once instead of failing during field injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is the only member injected; the view fields are bound elsewhere.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
