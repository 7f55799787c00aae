/*
 * Sets the presenter on MyApplicationDetailActivity by passing the provider to
 * BaseActivity_MembersInjector.injectMPresenter, which fills the base class's presenter field. A
 * null activity is rejected with NullPointerException before the provider is handed over. The
 * constructor asserts the provider is non-null, so create must receive a real provider.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplicationDetailActivity_MembersInjector
    implements MembersInjector<MyApplicationDetailActivity> {
  private final Provider<MyApplicationDetailPresenter> mPresenterProvider;

  public MyApplicationDetailActivity_MembersInjector(
      Provider<MyApplicationDetailPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyApplicationDetailActivity> create(
      Provider<MyApplicationDetailPresenter> mPresenterProvider) {
    return new MyApplicationDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyApplicationDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
