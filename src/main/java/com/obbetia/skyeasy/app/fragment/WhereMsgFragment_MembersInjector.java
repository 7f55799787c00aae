/*
 * Fills in the presenter of a WhereMsgFragment with a ConferenceMsgPresenter taken from the
 * provider given at construction. The work is passed to
 * BaseFragment_MembersInjector.injectMPresenter, and create is a static factory around the
 * constructor.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhereMsgFragment_MembersInjector implements MembersInjector<WhereMsgFragment> {
  private final Provider<ConferenceMsgPresenter> mPresenterProvider;

  public WhereMsgFragment_MembersInjector(Provider<ConferenceMsgPresenter> mPresenterProvider) {
    // This check runs only when assertions are enabled, so in a normal run a null provider is
    // stored and fails later.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WhereMsgFragment> create(
      Provider<ConferenceMsgPresenter> mPresenterProvider) {
    return new WhereMsgFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WhereMsgFragment instance) {
    // A null fragment is rejected here, before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
