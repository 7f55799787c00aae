/*
 * Factory that returns the view stored in the timeout module and fails fast when that view is
 * null.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeoutModule_ProvideTimeoutContractViewFactory
    implements Factory<TimeoutContract.View> {
  private final TimeoutModule module;

  public TimeoutModule_ProvideTimeoutContractViewFactory(TimeoutModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeoutContract.View get() {
    // The module holds one view, so repeated calls return the same object. A null stored view
    // throws NullPointerException at this point.
    return Preconditions.checkNotNull(
        module.provideTimeoutContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeoutContract.View> create(TimeoutModule module) {
    return new TimeoutModule_ProvideTimeoutContractViewFactory(module);
  }
}
