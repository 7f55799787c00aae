/*
 * Dagger members injector for CompanyActivity. It keeps a presenter provider and, when
 * injectMembers runs, delegates to the base activity injector, which fills mPresenter.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.CompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyActivity_MembersInjector implements MembersInjector<CompanyActivity> {
  private final Provider<CompanyPresenter> mPresenterProvider;

  public CompanyActivity_MembersInjector(Provider<CompanyPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyActivity> create(
      Provider<CompanyPresenter> mPresenterProvider) {
    return new CompanyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyActivity instance) {
    // A null activity is rejected with an exception before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
