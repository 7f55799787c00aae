/*
 * Sets the fragment's presenter through the base fragment's injector, using the presenter provider
 * given at creation. A null fragment is rejected with NullPointerException before anything is set.
 * Each injectMembers call draws from the provider again.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplicationFragment_MembersInjector implements MembersInjector<MyApplicationFragment> {
  private final Provider<MyApplicationPresenter> mPresenterProvider;

  public MyApplicationFragment_MembersInjector(Provider<MyApplicationPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyApplicationFragment> create(
      Provider<MyApplicationPresenter> mPresenterProvider) {  
    return new MyApplicationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyApplicationFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
