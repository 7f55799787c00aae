/*
 * Returns the view that ReportManageModule provides, on each get, and refuses a null one.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.ReportManageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportManageModule_ProvideMainViewFactory
        implements Factory<ReportManageContract.View> {
  private final ReportManageModule module;

  public ReportManageModule_ProvideMainViewFactory(ReportManageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportManageContract.View get() {
    // If provideMainView returns null, the failure happens here at lookup as a
    // NullPointerException, not later where the view is used.
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportManageContract.View> create(ReportManageModule module) {
    return new ReportManageModule_ProvideMainViewFactory(module);
  }
}
