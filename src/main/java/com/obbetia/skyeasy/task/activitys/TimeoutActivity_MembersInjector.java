/*
 * Holds a TimeoutPresenter provider and, for each TimeoutActivity passed to injectMembers,
 * delegates to BaseActivity_MembersInjector.injectMPresenter. create is a static factory that does
 * the same as calling the constructor.
 */
package com.obbetia.skyeasy.task.activitys;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.TimeoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeoutActivity_MembersInjector implements MembersInjector<TimeoutActivity> {
  private final Provider<TimeoutPresenter> mPresenterProvider;

  public TimeoutActivity_MembersInjector(Provider<TimeoutPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TimeoutActivity> create(
      Provider<TimeoutPresenter> mPresenterProvider) {
    return new TimeoutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TimeoutActivity instance) {
    // A null activity fails fast with a NullPointerException, so the base injector is never called
    // with null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
