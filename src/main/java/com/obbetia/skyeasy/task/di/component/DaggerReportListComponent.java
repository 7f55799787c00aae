/*
 * Supplies ReportListActivity with its presenter. The Builder must receive a ReportListModule and
 * an AppComponent, then construction wires providers: ServiceManager and CacheManager are fetched
 * from the AppComponent and passed to the module's model factory, and the model and the module's
 * view go to the presenter factory. inject passes the activity to a members injector that draws on
 * the presenter provider. One component instance creates the model, view and presenter at most
 * once each.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.activitys.ReportListActivity;
import com.obbetia.skyeasy.task.activitys.ReportListActivity_MembersInjector;
import com.obbetia.skyeasy.task.di.module.ReportListModule;
import com.obbetia.skyeasy.task.di.module.ReportListModule_ProvideTeamReportModelFactory;
import com.obbetia.skyeasy.task.di.module.ReportListModule_ProvideTeamReportViewFactory;
import com.obbetia.skyeasy.task.mvp.contract.ReportListContract;
import com.obbetia.skyeasy.task.mvp.presenter.ReportListPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.ReportListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReportListComponent implements ReportListComponent {
  private Provider<ReportListContract.Model> provideTeamReportModelProvider;

  private Provider<ReportListContract.View> provideTeamReportViewProvider;

  /**
   * Double-checked and cached, so repeated inject calls on this component reuse one presenter.
   */
  private Provider<ReportListPresenter> reportListPresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private MembersInjector<ReportListActivity> reportListActivityMembersInjector;

  private DaggerReportListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Wiring runs leaves first: a create call that saw an unassigned provider field would keep a
   * null reference.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Snapshotted from the builder when this factory is instantiated.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Uncached: every get calls the AppComponent, and a null answer raises
            // NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapped in DoubleCheck, so ServiceManager and CacheManager are requested only for the first
    // model built, and that model is reused afterwards.
    this.provideTeamReportModelProvider =
        DoubleCheck.provider(
            ReportListModule_ProvideTeamReportModelFactory.create(
                builder.reportListModule, serviceManagerProvider, cacheManagerProvider));

    this.provideTeamReportViewProvider =
        DoubleCheck.provider(
            ReportListModule_ProvideTeamReportViewFactory.create(builder.reportListModule));

    // The no-op members injector leaves the presenter with only what its constructor received.
    this.reportListPresenterProvider =
        DoubleCheck.provider(
            ReportListPresenter_Factory.create(
                MembersInjectors.<ReportListPresenter>noOp(),
                provideTeamReportModelProvider,
                provideTeamReportViewProvider));

    this.reportListActivityMembersInjector =
        ReportListActivity_MembersInjector.create(reportListPresenterProvider);
  }

  @Override
  public void inject(ReportListActivity reportListActivity) {
    // Fills the activity's injected members using the cached presenter provider.
    reportListActivityMembersInjector.injectMembers(reportListActivity);
  }

  public static final class Builder {
    private ReportListModule reportListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if either dependency was never set. The module check comes
     * first, so it is the one reported when both are missing.
     */
    public ReportListComponent build() {
      if (reportListModule == null) {
        throw new IllegalStateException(ReportListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportListComponent(this);
    }

    public Builder reportListModule(ReportListModule reportListModule) {
      this.reportListModule = Preconditions.checkNotNull(reportListModule);
      return this;
    }

    /**
     * Null is refused immediately with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
