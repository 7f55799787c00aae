/*
 * Returns the view held by a ReportListModule by delegating each get() to provideTeamReportView.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.task.mvp.contract.ReportListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportListModule_ProvideTeamReportViewFactory
        implements Factory<ReportListContract.View> {
  private final ReportListModule module;

  public ReportListModule_ProvideTeamReportViewFactory(ReportListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportListContract.View get() {
    // Fails with the message below if the module was constructed with a null view.
    return Preconditions.checkNotNull(
        module.provideTeamReportView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportListContract.View> create(ReportListModule module) {
    return new ReportListModule_ProvideTeamReportViewFactory(module);
  }
}
