/*
 * Dagger members injector for ConferenceAuditActivity. It holds a presenter provider and, in
 * injectMembers, passes it to the base activity injector, which sets mPresenter.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceAuditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceAuditActivity_MembersInjector implements MembersInjector<ConferenceAuditActivity> {
  private final Provider<ConferenceAuditPresenter> mPresenterProvider;

  public ConferenceAuditActivity_MembersInjector(Provider<ConferenceAuditPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConferenceAuditActivity> create(
      Provider<ConferenceAuditPresenter> mPresenterProvider) {
    return new ConferenceAuditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConferenceAuditActivity instance) {
    // A null activity is rejected with an exception before the presenter is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
