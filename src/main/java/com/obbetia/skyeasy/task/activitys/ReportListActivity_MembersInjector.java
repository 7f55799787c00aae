/*
 * Dagger members injector for ReportListActivity. It holds a provider of ReportListPresenter, and
 * injectMembers passes that provider to BaseActivity_MembersInjector.injectMPresenter, which fills
 * the presenter field declared in the base activity. create() is a static factory equivalent to
 * the constructor.
 */
package com.obbetia.skyeasy.task.activitys;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.ReportListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportListActivity_MembersInjector implements MembersInjector<ReportListActivity> {
  private final Provider<ReportListPresenter> mPresenterProvider;

  public ReportListActivity_MembersInjector(Provider<ReportListPresenter> mPresenterProvider) {
    // The assert only runs when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportListActivity> create(
      Provider<ReportListPresenter> mPresenterProvider) {
    return new ReportListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportListActivity instance) {
    // A null instance is rejected here with an explicit message, before the base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
