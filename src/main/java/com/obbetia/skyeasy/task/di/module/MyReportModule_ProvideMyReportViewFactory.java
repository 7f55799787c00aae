/*
 * Returns the view held by a MyReportModule, calling the module's view method on every get().
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.MyReportContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyReportModule_ProvideMyReportViewFactory
    implements Factory<MyReportContract.View> {
  private final MyReportModule module;

  public MyReportModule_ProvideMyReportViewFactory(MyReportModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyReportContract.View get() {
    // A null view stored in the module causes this to fail with the message below.
    return Preconditions.checkNotNull(
        module.provideMyReportView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyReportContract.View> create(MyReportModule module) {
    return new MyReportModule_ProvideMyReportViewFactory(module);
  }
}
