/*
 * Injects a SystemMsgFragment's presenter. The provider is given through create or the
 * constructor. injectMembers passes it to the base fragment's static injector, which sets
 * mPresenter from it. The fragment handed to injectMembers must not be null.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMsgFragment_MembersInjector
    implements MembersInjector<SystemMsgFragment> {
  private final Provider<ConferenceMsgPresenter> mPresenterProvider;

  public SystemMsgFragment_MembersInjector(
      Provider<ConferenceMsgPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SystemMsgFragment> create(
      Provider<ConferenceMsgPresenter> mPresenterProvider) {
    return new SystemMsgFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SystemMsgFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is injected, and this class does not set the field itself: it delegates
    // to the base fragment's injector with the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
