/*
 * Puts the ConferenceMsgPresenter into a ConferenceMsgFragment by passing the stored provider to
 * BaseFragment_MembersInjector.injectMPresenter. The constructor and create only wrap the
 * provider, and the assert there runs only when assertions are enabled. injectMembers throws
 * NullPointerException for a null fragment, so nothing is injected in that case.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceMsgFragment_MembersInjector
    implements MembersInjector<ConferenceMsgFragment> {
  private final Provider<ConferenceMsgPresenter> mPresenterProvider;

  public ConferenceMsgFragment_MembersInjector(
      Provider<ConferenceMsgPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConferenceMsgFragment> create(
      Provider<ConferenceMsgPresenter> mPresenterProvider) {
    return new ConferenceMsgFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConferenceMsgFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
