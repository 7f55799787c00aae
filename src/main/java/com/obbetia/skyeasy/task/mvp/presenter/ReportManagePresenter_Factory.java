/*
 * Supplies ReportManagePresenter instances for dependency injection. The two providers give the
 * constructor its model and view, and the stored members injector then fills any injectable
 * members of the result.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.ReportManageContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReportManagePresenter_Factory implements Factory<ReportManagePresenter> {
  private final MembersInjector<ReportManagePresenter> reportManagePresenterMembersInjector;

  private final Provider<ReportManageContract.Model> modelProvider;

  private final Provider<ReportManageContract.View> rootViewProvider;

  public ReportManagePresenter_Factory(
      MembersInjector<ReportManagePresenter> reportManagePresenterMembersInjector,
      Provider<ReportManageContract.Model> modelProvider,
      Provider<ReportManageContract.View> rootViewProvider) {
    // The null checks take effect only when assertions are enabled; otherwise a null argument is
    // stored as given.
    assert reportManagePresenterMembersInjector != null;
    this.reportManagePresenterMembersInjector = reportManagePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  /**
   * Builds a fresh presenter on every call. It never caches the instance here.
   */
  @Override
  public ReportManagePresenter get() {
    return MembersInjectors.injectMembers(
        reportManagePresenterMembersInjector,
        new ReportManagePresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<ReportManagePresenter> create(
      MembersInjector<ReportManagePresenter> reportManagePresenterMembersInjector,
      Provider<ReportManageContract.Model> modelProvider,
      Provider<ReportManageContract.View> rootViewProvider) {
    return new ReportManagePresenter_Factory(
        reportManagePresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
