/*
 * Dagger members injector for CompletionRateFragment; it stores a presenter provider and passes it
 * with the target to the base fragment's injectMPresenter.
 */
package com.obbetia.skyeasy.task.fragments;

import com.obbetia.skyeasy.base.BaseFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.presenter.CompletionRatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletionRateFragment_MembersInjector implements MembersInjector<CompletionRateFragment> {
  private final Provider<CompletionRatePresenter> mPresenterProvider;

  public CompletionRateFragment_MembersInjector(Provider<CompletionRatePresenter> mPresenterProvider) {
    // Only enforced when assertions are enabled; otherwise a null provider is kept.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompletionRateFragment> create(
      Provider<CompletionRatePresenter> mPresenterProvider) {
    return new CompletionRateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompletionRateFragment instance) {
    // Null targets fail fast with NullPointerException instead of reaching the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
