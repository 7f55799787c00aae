/*
 * Gives out the view stored in a ReportDetailModule, calling the module's view method on each
 * get().
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportDetailModule_ProvideReportDetailViewFactory
        implements Factory<ReportDetailContract.View> {
  private final ReportDetailModule module;

  public ReportDetailModule_ProvideReportDetailViewFactory(ReportDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportDetailContract.View get() {
    // A module holding a null view makes this fail with the message below instead of returning
    // null.
    return Preconditions.checkNotNull(
        module.provideReportDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportDetailContract.View> create(ReportDetailModule module) {
    return new ReportDetailModule_ProvideReportDetailViewFactory(module);
  }
}
