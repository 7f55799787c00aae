/*
 * Dagger members injector for ConferenceEditActivity. It holds a presenter provider and, in
 * injectMembers, passes it to the base activity injector, which sets mPresenter.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceEditActivity_MembersInjector implements MembersInjector<ConferenceEditActivity> {
  private final Provider<ConferenceEditPresenter> mPresenterProvider;

  public ConferenceEditActivity_MembersInjector(Provider<ConferenceEditPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConferenceEditActivity> create(
      Provider<ConferenceEditPresenter> mPresenterProvider) {
    return new ConferenceEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConferenceEditActivity instance) {
    // A null activity is rejected with an exception before the presenter is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
