/*
 * Dagger members injector for ConferenceListActivity. It keeps a Provider of
 * ConferenceListPresenter, and for each activity passed to injectMembers it hands both to
 * BaseActivity_MembersInjector.injectMPresenter. The static create method builds it.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceListActivity_MembersInjector
    implements MembersInjector<ConferenceListActivity> {
  private final Provider<ConferenceListPresenter> mPresenterProvider;

  public ConferenceListActivity_MembersInjector(
      Provider<ConferenceListPresenter> mPresenterProvider) {
    // The assert fires only when JVM assertions are enabled; otherwise a null provider is accepted
    // here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConferenceListActivity> create(
      Provider<ConferenceListPresenter> mPresenterProvider) {
    return new ConferenceListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConferenceListActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
