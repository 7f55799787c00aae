/*
 * Injects a ReportDetailPresenter into a ReportDetailActivity. create builds an injector around a
 * presenter provider, and injectMembers passes that provider to the base activity's injector,
 * which sets the presenter field. A null activity is rejected with a NullPointerException before
 * any injection.
 */
package com.obbetia.skyeasy.task.activitys;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.ReportDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportDetailActivity_MembersInjector implements MembersInjector<ReportDetailActivity> {
  private final Provider<ReportDetailPresenter> mPresenterProvider;

  public ReportDetailActivity_MembersInjector(Provider<ReportDetailPresenter> mPresenterProvider) {
    // Java assertions run only when enabled, so without them a null provider is accepted here and
    // fails only when injection uses it.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportDetailActivity> create(
      Provider<ReportDetailPresenter> mPresenterProvider) {
    return new ReportDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to the base activity, so the injection goes through that class's
    // injector rather than being set here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
