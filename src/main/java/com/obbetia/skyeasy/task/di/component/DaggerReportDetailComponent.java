/*
 * Builds and injects the dependencies of ReportDetailActivity. build() insists on a
 * ReportDetailModule and an AppComponent, and initialize then links providers: the AppComponent
 * supplies ServiceManager and CacheManager to the module's model factory, and the resulting model
 * and the module's view go to the presenter factory. inject hands the activity to a members
 * injector backed by that presenter provider. Model, view and presenter are memoized per component
 * instance, while the two AppComponent lookups are repeated on every request.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.activitys.ReportDetailActivity;
import com.obbetia.skyeasy.task.activitys.ReportDetailActivity_MembersInjector;
import com.obbetia.skyeasy.task.di.module.ReportDetailModule;
import com.obbetia.skyeasy.task.di.module.ReportDetailModule_ProvideReportDetailModelFactory;
import com.obbetia.skyeasy.task.di.module.ReportDetailModule_ProvideReportDetailViewFactory;
import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;
import com.obbetia.skyeasy.task.mvp.presenter.ReportDetailPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.ReportDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReportDetailComponent implements ReportDetailComponent {
  private Provider<ReportDetailContract.Model> provideReportDetailModelProvider;

  private Provider<ReportDetailContract.View> provideReportDetailViewProvider;

  /**
   * Because this provider is double-checked and cached, injecting several activities with one
   * component shares a single presenter.
   */
  private Provider<ReportDetailPresenter> reportDetailPresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private MembersInjector<ReportDetailActivity> reportDetailActivityMembersInjector;

  private DaggerReportDetailComponent(Builder builder) {
    // Only build() calls this private constructor, so builder is never null here. The assert is
    // evaluated only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Providers are assigned before anything that consumes them, because create captures the current
   * field values and a field still unset would be captured as null.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captured when the factory object is created, not when get is called.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Each call goes back to the AppComponent with no caching. A null return fails fast
            // with NullPointerException.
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

    // The first get builds the model, pulling one ServiceManager and one CacheManager, and every
    // later get returns that same model.
    this.provideReportDetailModelProvider =
        DoubleCheck.provider(
            ReportDetailModule_ProvideReportDetailModelFactory.create(
                builder.reportDetailModule, serviceManagerProvider, cacheManagerProvider));

    this.provideReportDetailViewProvider =
        DoubleCheck.provider(
            ReportDetailModule_ProvideReportDetailViewFactory.create(builder.reportDetailModule));

    // The no-op injector means the presenter receives only its constructor arguments.
    this.reportDetailPresenterProvider =
        DoubleCheck.provider(
            ReportDetailPresenter_Factory.create(
                MembersInjectors.<ReportDetailPresenter>noOp(),
                provideReportDetailModelProvider,
                provideReportDetailViewProvider));

    this.reportDetailActivityMembersInjector =
        ReportDetailActivity_MembersInjector.create(reportDetailPresenterProvider);
  }

  @Override
  public void inject(ReportDetailActivity reportDetailActivity) {
    reportDetailActivityMembersInjector.injectMembers(reportDetailActivity);
  }

  public static final class Builder {
    private ReportDetailModule reportDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first unset dependency, checking the module before
     * the AppComponent.
     */
    public ReportDetailComponent build() {
      if (reportDetailModule == null) {
        throw new IllegalStateException(ReportDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportDetailComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException, not deferred to build.
     */
    public Builder reportDetailModule(ReportDetailModule reportDetailModule) {
      this.reportDetailModule = Preconditions.checkNotNull(reportDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
