/*
 * Dagger members injector for WEFragment. It keeps the presenter provider it is given and, in
 * injectMembers, passes it to BaseFragment_MembersInjector.injectMPresenter to set the fragment's
 * presenter. create is a static factory for the same object.
 */
package com.obbetia.skyeasy;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WEFragment_MembersInjector<P extends BasePresenter>
    implements MembersInjector<WEFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public WEFragment_MembersInjector(Provider<P> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<WEFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new WEFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(WEFragment<P> instance) {
    // Passing a null fragment throws NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
