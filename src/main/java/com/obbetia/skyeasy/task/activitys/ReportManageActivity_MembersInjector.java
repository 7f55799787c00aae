/*
 * Dagger members injector for ReportManageActivity. It keeps a ReportManagePresenter provider and,
 * in injectMembers, hands it to BaseActivity_MembersInjector.injectMPresenter to fill the base
 * activity's presenter field. create() is a factory that is equivalent to calling the constructor.
 */
package com.obbetia.skyeasy.task.activitys;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.ReportManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportManageActivity_MembersInjector implements MembersInjector<ReportManageActivity> {
  private final Provider<ReportManagePresenter> mPresenterProvider;

  public ReportManageActivity_MembersInjector(Provider<ReportManagePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportManageActivity> create(
      Provider<ReportManagePresenter> mPresenterProvider) {
    return new ReportManageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportManageActivity instance) {
    // A null target fails fast with a descriptive NullPointerException before any injection
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
