/*
 * Sets the presenter field on InvitedConferenceFragment for Dagger. It stores a presenter provider
 * and passes the fragment and provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.InvitedConferencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitedConferenceFragment_MembersInjector
    implements MembersInjector<InvitedConferenceFragment> {
  private final Provider<InvitedConferencePresenter> mPresenterProvider;

  public InvitedConferenceFragment_MembersInjector(
      Provider<InvitedConferencePresenter> mPresenterProvider) {
    // This check only runs when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvitedConferenceFragment> create(
      Provider<InvitedConferencePresenter> mPresenterProvider) {
    return new InvitedConferenceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvitedConferenceFragment instance) {
    // A null fragment fails fast with a clear message instead of failing inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
