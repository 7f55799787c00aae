/*
 * Provides ReportDetailPresenter instances for dependency injection: get() takes a model and a
 * view from the providers, builds a new presenter and runs the members injector on it before
 * returning it. create wraps the constructor.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReportDetailPresenter_Factory implements Factory<ReportDetailPresenter> {
  /**
   * Applied to each presenter after construction, so any injected members are set before get()
   * returns.
   */
  private final MembersInjector<ReportDetailPresenter> reportDetailPresenterMembersInjector;

  private final Provider<ReportDetailContract.Model> modelProvider;

  private final Provider<ReportDetailContract.View> rootViewProvider;

  public ReportDetailPresenter_Factory(
      MembersInjector<ReportDetailPresenter> reportDetailPresenterMembersInjector,
      Provider<ReportDetailContract.Model> modelProvider,
      Provider<ReportDetailContract.View> rootViewProvider) {
    // These null checks only run when assertions are enabled; otherwise a null provider shows up
    // as an exception in get().
    assert reportDetailPresenterMembersInjector != null;
    this.reportDetailPresenterMembersInjector = reportDetailPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ReportDetailPresenter get() {
    // Nothing is cached: every get() makes a new presenter from fresh provider results.
    return MembersInjectors.injectMembers(
        reportDetailPresenterMembersInjector,
        new ReportDetailPresenter(modelProvider.get(), rootViewProvider.get()));
  }

  public static Factory<ReportDetailPresenter> create(
      MembersInjector<ReportDetailPresenter> reportDetailPresenterMembersInjector,
      Provider<ReportDetailContract.Model> modelProvider,
      Provider<ReportDetailContract.View> rootViewProvider) {
    return new ReportDetailPresenter_Factory(
        reportDetailPresenterMembersInjector, modelProvider, rootViewProvider);
  }
}
