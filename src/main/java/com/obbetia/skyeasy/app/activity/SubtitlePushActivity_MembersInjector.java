/*
 * Dagger members injector for SubtitlePushActivity: it keeps a presenter Provider received through
 * the constructor or create, and injectMembers passes the activity and that provider to
 * BaseActivity_MembersInjector.injectMPresenter, which fills the presenter the activity later
 * calls.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.SubtitlePushPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubtitlePushActivity_MembersInjector implements MembersInjector<SubtitlePushActivity> {
  private final Provider<SubtitlePushPresenter> mPresenterProvider;

  public SubtitlePushActivity_MembersInjector(Provider<SubtitlePushPresenter> mPresenterProvider) {
    // The assert checks the provider only when Java assertions are enabled; otherwise a null
    // provider is stored as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubtitlePushActivity> create(
      Provider<SubtitlePushPresenter> mPresenterProvider) {
    return new SubtitlePushActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubtitlePushActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any injection happens.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
