/*
 * Fills a GuestActivity's presenter by handing the activity and the presenter provider to
 * BaseActivity_MembersInjector.injectMPresenter. Injecting into a null activity throws
 * NullPointerException before any provider is touched.
 */
package com.obbetia.skyeasy.app.main.work;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuestActivity_MembersInjector implements MembersInjector<GuestActivity> {
  private final Provider<GuestPresenter> mPresenterProvider;

  public GuestActivity_MembersInjector(Provider<GuestPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GuestActivity> create(
      Provider<GuestPresenter> mPresenterProvider) {
    return new GuestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GuestActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection draws from the provider, so a non-memoized provider supplies a fresh
    // presenter on every call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
