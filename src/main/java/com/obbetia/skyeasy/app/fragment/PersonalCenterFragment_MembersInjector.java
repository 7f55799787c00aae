/*
 * Fills in a PersonalCenterFragment's presenter from a Provider, through the base fragment's
 * shared injector. create only wraps the constructor, and injectMembers throws on a null fragment,
 * so the presenter is in place once the fragment's Dagger component calls inject.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.PersonalCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenterFragment_MembersInjector implements MembersInjector<PersonalCenterFragment> {
  private final Provider<PersonalCenterPresenter> mPresenterProvider;

  public PersonalCenterFragment_MembersInjector(Provider<PersonalCenterPresenter> mPresenterProvider) {  
    // This only checks for a null provider when assertions are enabled; otherwise a null provider
    // goes through unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalCenterFragment> create(Provider<PersonalCenterPresenter> mPresenterProvider) {  
      return new PersonalCenterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalCenterFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment goes through the base fragment's injector because mPresenter is declared on
    // the base fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
