/*
 * Puts the injected presenter into ConferenceFilterActivity by handing the provider to
 * BaseActivity_MembersInjector.injectMPresenter. create() and the constructor only store the
 * provider.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceFilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceFilterActivity_MembersInjector
    implements MembersInjector<ConferenceFilterActivity> {
  private final Provider<ConferenceFilterPresenter> mPresenterProvider;

  public ConferenceFilterActivity_MembersInjector(
      Provider<ConferenceFilterPresenter> mPresenterProvider) {
    // The assert is checked only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConferenceFilterActivity> create(
      Provider<ConferenceFilterPresenter> mPresenterProvider) {
    return new ConferenceFilterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConferenceFilterActivity instance) {
    // A null activity is rejected with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
