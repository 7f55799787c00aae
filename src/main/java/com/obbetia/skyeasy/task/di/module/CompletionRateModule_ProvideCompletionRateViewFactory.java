/*
 * Exposes the view stored in a CompletionRateModule through the Factory interface, forwarding each
 * get() to the module.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.CompletionRateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompletionRateModule_ProvideCompletionRateViewFactory
    implements Factory<CompletionRateContract.View> {
  private final CompletionRateModule module;

  public CompletionRateModule_ProvideCompletionRateViewFactory(CompletionRateModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompletionRateContract.View get() {
    // If the module was given a null view, this check fails with the message below instead of
    // passing null on.
    return Preconditions.checkNotNull(
        module.provideCompletionRateView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompletionRateContract.View> create(CompletionRateModule module) {
    return new CompletionRateModule_ProvideCompletionRateViewFactory(module);
  }
}
