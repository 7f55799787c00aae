/*
 * Hands out the view held by a CompletionAmountModule by delegating each get() to the module's
 * view method.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.CompletionAmountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompletionAmountModule_ProvideCompletionRateViewFactory
        implements Factory<CompletionAmountContract.View> {
  private final CompletionAmountModule module;

  public CompletionAmountModule_ProvideCompletionRateViewFactory(CompletionAmountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompletionAmountContract.View get() {
    // A module constructed with a null view makes this call fail with the message below rather
    // than return null to the caller.
    return Preconditions.checkNotNull(
        module.provideCompletionRateView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompletionAmountContract.View> create(CompletionAmountModule module) {
    return new CompletionAmountModule_ProvideCompletionRateViewFactory(module);
  }
}
