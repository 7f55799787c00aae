/*
 * Supplies the activity's presenter through Dagger. injectMembers() rejects a null activity with a
 * NullPointerException, then hands the activity and the presenter provider to the base activity's
 * injector, which sets the field. create() is the static factory that wraps a provider.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.WhereEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhereEditActivity_MembersInjector implements MembersInjector<WhereEditActivity> {
  private final Provider<WhereEditPresenter> mPresenterProvider;

  public WhereEditActivity_MembersInjector(Provider<WhereEditPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WhereEditActivity> create(
      Provider<WhereEditPresenter> mPresenterProvider) {
    return new WhereEditActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(WhereEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
