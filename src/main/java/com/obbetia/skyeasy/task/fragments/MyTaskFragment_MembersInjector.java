/*
 * Fills a MyTaskFragment's presenter field from a Provider, handing the write to
 * BaseFragment_MembersInjector.injectMPresenter. create is the static factory, and injectMembers
 * throws NullPointerException for a null fragment.
 */
package com.obbetia.skyeasy.task.fragments;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.MyTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTaskFragment_MembersInjector implements MembersInjector<MyTaskFragment> {
  private final Provider<MyTaskPresenter> mPresenterProvider;

  public MyTaskFragment_MembersInjector(Provider<MyTaskPresenter> mPresenterProvider) {
    // The assert is checked only when assertions are enabled. Otherwise a null provider is stored
    // as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyTaskFragment> create(
      Provider<MyTaskPresenter> mPresenterProvider) {
    return new MyTaskFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyTaskFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
