/*
 * Builds a ReportListPresenter for dependency injection by pulling a model and a view from their
 * providers. It passes them to the constructor and then runs the members injector on the new
 * object.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.ReportListContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReportListPresenter_Factory implements Factory<ReportListPresenter> {
  private final MembersInjector<ReportListPresenter> reportListPresenterMembersInjector;

  private final Provider<ReportListContract.Model> modelProvider;

  private final Provider<ReportListContract.View> rootViewProvider;

  public ReportListPresenter_Factory(
      MembersInjector<ReportListPresenter> reportListPresenterMembersInjector,
      Provider<ReportListContract.Model> modelProvider,
      Provider<ReportListContract.View> rootViewProvider) {
    // These asserts check anything only when Java assertions are enabled.
    assert reportListPresenterMembersInjector != null;
    this.reportListPresenterMembersInjector = reportListPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  /**
   * Each call creates a new presenter from fresh provider values. Member injection runs after
   * construction, so the constructor cannot rely on injected members.
   */
  @Override
  public ReportListPresenter get() {
    return MembersInjectors.injectMembers(
        reportListPresenterMembersInjector,
        new ReportListPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<ReportListPresenter> create(
      MembersInjector<ReportListPresenter> reportListPresenterMembersInjector,
      Provider<ReportListContract.Model> modelProvider,
      Provider<ReportListContract.View> rootViewProvider) {
    return new ReportListPresenter_Factory(
        reportListPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
