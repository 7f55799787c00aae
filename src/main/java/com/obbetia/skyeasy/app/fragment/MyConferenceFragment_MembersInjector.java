/*
 * Fills in a MyConferenceFragment's presenter from a Provider by handing both to the base
 * fragment's injector. create is a plain factory for the constructor, and injectMembers rejects a
 * null fragment before delegating, so mPresenter is set once the fragment's component injects it.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.MyConferencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyConferenceFragment_MembersInjector
    implements MembersInjector<MyConferenceFragment> {
  private final Provider<MyConferencePresenter> mPresenterProvider;

  public MyConferenceFragment_MembersInjector(
      Provider<MyConferencePresenter> mPresenterProvider) {
    // The non-null rule is only enforced when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyConferenceFragment> create(
      Provider<MyConferencePresenter> mPresenterProvider) {
    return new MyConferenceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyConferenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field lives on the base fragment, so the base injector does the assignment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
