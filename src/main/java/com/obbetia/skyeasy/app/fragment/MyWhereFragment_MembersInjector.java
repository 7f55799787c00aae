/*
 * Dagger members injector that fills MyWhereFragment's presenter from a Provider when the
 * component built in setupFragmentComponent calls injectMembers; create is its factory, and a null
 * fragment raises NullPointerException.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.MyWherePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWhereFragment_MembersInjector implements MembersInjector<MyWhereFragment> {
  private final Provider<MyWherePresenter> mPresenterProvider;

  public MyWhereFragment_MembersInjector(Provider<MyWherePresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyWhereFragment> create(Provider<MyWherePresenter> mPresenterProvider) {  
      return new MyWhereFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyWhereFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field assignment is delegated to the base fragment's injector, which owns mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
