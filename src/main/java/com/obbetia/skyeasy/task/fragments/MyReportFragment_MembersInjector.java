/*
 * Dagger members injector that fills a MyReportFragment's presenter by handing the target and
 * stored provider to the base fragment's injectMPresenter.
 */
package com.obbetia.skyeasy.task.fragments;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.MyReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReportFragment_MembersInjector implements MembersInjector<MyReportFragment> {
  private final Provider<MyReportPresenter> mPresenterProvider;

  public MyReportFragment_MembersInjector(Provider<MyReportPresenter> mPresenterProvider) {
    // Checked only with assertions enabled; otherwise a null provider is accepted.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyReportFragment> create(
      Provider<MyReportPresenter> mPresenterProvider) {
    return new MyReportFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyReportFragment instance) {
    // Null targets are rejected before the delegate is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
