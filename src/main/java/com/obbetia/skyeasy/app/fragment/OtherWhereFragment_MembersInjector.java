/*
 * Gives an OtherWhereFragment its presenter for Dagger: the injector holds one OtherWherePresenter
 * provider, and each injectMembers call hands the fragment with that provider to
 * BaseFragment_MembersInjector.injectMPresenter, the only injection step made here.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.OtherWherePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherWhereFragment_MembersInjector implements MembersInjector<OtherWhereFragment> {
  private final Provider<OtherWherePresenter> mPresenterProvider;

  public OtherWhereFragment_MembersInjector(Provider<OtherWherePresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherWhereFragment> create(Provider<OtherWherePresenter> mPresenterProvider) {  
      return new OtherWhereFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherWhereFragment instance) {  
    // A null fragment throws NullPointerException before the provider is touched, so nothing is
    // injected for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
