/*
 * Dagger members injector for WEActivity. It keeps the presenter provider it is given and, in
 * injectMembers, passes it to BaseActivity_MembersInjector.injectMPresenter to set the activity's
 * presenter. create is a static factory for the same object.
 */
package com.obbetia.skyeasy;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WEActivity_MembersInjector<P extends BasePresenter>
    implements MembersInjector<WEActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public WEActivity_MembersInjector(Provider<P> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<WEActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new WEActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(WEActivity<P> instance) {
    // Passing a null activity throws NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
