/*
 * Gives a MyGroupFragment its presenter for Dagger: create or the constructor keeps one
 * MyGroupPresenter provider, and injectMembers, after refusing a null fragment, passes the
 * fragment and that provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.MyGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGroupFragment_MembersInjector implements MembersInjector<MyGroupFragment> {
  private final Provider<MyGroupPresenter> mPresenterProvider;

  public MyGroupFragment_MembersInjector(Provider<MyGroupPresenter> mPresenterProvider) {  
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored as it is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyGroupFragment> create(Provider<MyGroupPresenter> mPresenterProvider) {  
      return new MyGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyGroupFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
