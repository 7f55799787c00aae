/*
 * Puts the ConferencePresenter into a ConferenceFragment by passing the stored provider to
 * BaseFragment_MembersInjector.injectMPresenter. The constructor and create only wrap the
 * provider. The assert there runs only when assertions are enabled. injectMembers throws
 * NullPointerException for a null fragment before anything is injected.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceFragment_MembersInjector
    implements MembersInjector<ConferenceFragment> {
  private final Provider<ConferencePresenter> mPresenterProvider;

  public ConferenceFragment_MembersInjector(
      Provider<ConferencePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConferenceFragment> create(
      Provider<ConferencePresenter> mPresenterProvider) {
    return new ConferenceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConferenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
