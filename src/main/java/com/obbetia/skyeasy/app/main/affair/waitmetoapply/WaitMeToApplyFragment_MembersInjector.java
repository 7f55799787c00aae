/*
 * Fills a fragment's presenter by passing the presenter provider to the base fragment injector,
 * after rejecting a null fragment.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitMeToApplyFragment_MembersInjector
    implements MembersInjector<WaitMeToApplyFragment> {
  private final Provider<WaitMeToApplyPresenter> mPresenterProvider;

  public WaitMeToApplyFragment_MembersInjector(
      Provider<WaitMeToApplyPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitMeToApplyFragment> create(
      Provider<WaitMeToApplyPresenter> mPresenterProvider) {
    return new WaitMeToApplyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitMeToApplyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector performs the field assignment, so the presenter field lives in the base
    // fragment type, not in this fragment.
    BaseFragment_MembersInjector.<WaitMeToApplyPresenter>injectMPresenter(
        instance, mPresenterProvider);
  }
}
