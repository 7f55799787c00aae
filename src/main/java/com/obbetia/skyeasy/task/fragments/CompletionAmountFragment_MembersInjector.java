/*
 * Dagger members injector that fills a CompletionAmountFragment's presenter by delegating to the
 * base fragment's injectMPresenter with the stored provider.
 */
package com.obbetia.skyeasy.task.fragments;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.CompletionAmountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletionAmountFragment_MembersInjector implements MembersInjector<CompletionAmountFragment> {
  private final Provider<CompletionAmountPresenter> mPresenterProvider;

  public CompletionAmountFragment_MembersInjector(
      Provider<CompletionAmountPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompletionAmountFragment> create(
      Provider<CompletionAmountPresenter> mPresenterProvider) {
    return new CompletionAmountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompletionAmountFragment instance) {
    // A null target is rejected before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
