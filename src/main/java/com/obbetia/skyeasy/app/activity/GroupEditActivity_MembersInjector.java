/*
 * Dagger members injector for GroupEditActivity. It keeps a Provider of MyGroupEditPresenter, and
 * injectMembers passes each non-null activity together with that provider to
 * BaseActivity_MembersInjector.injectMPresenter. The static create method builds it.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.MyGroupEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupEditActivity_MembersInjector
    implements MembersInjector<GroupEditActivity> {
  private final Provider<MyGroupEditPresenter> mPresenterProvider;

  public GroupEditActivity_MembersInjector(Provider<MyGroupEditPresenter> mPresenterProvider) {
    // The assert fires only when JVM assertions are enabled; otherwise a null provider is accepted
    // here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupEditActivity> create(
      Provider<MyGroupEditPresenter> mPresenterProvider) {
    return new GroupEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupEditActivity instance) {
    // A null activity is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
