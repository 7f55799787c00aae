/*
 * Wires the presenter for ReportManageActivity. The Builder requires a ReportManageModule and an
 * AppComponent, and initialize then builds providers in dependency order: ServiceManager and
 * CacheManager from the AppComponent go into the module's model factory, and that model together
 * with the module's view goes into the presenter factory. inject delegates to a members injector
 * fed by the presenter provider. Within one component instance, the model, view and presenter are
 * each constructed at most once.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.activitys.ReportManageActivity;
import com.obbetia.skyeasy.task.activitys.ReportManageActivity_MembersInjector;
import com.obbetia.skyeasy.task.di.module.ReportManageModule;
import com.obbetia.skyeasy.task.di.module.ReportManageModule_ProvideMainModelFactory;
import com.obbetia.skyeasy.task.di.module.ReportManageModule_ProvideMainViewFactory;
import com.obbetia.skyeasy.task.mvp.contract.ReportManageContract;
import com.obbetia.skyeasy.task.mvp.presenter.ReportManagePresenter;
import com.obbetia.skyeasy.task.mvp.presenter.ReportManagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReportManageComponent implements ReportManageComponent {
  private Provider<ReportManageContract.Model> provideMainModelProvider;

  private Provider<ReportManageContract.View> provideMainViewProvider;

  /**
   * Cached presenter provider, so each activity injected by this component instance receives the
   * same presenter.
   */
  private Provider<ReportManagePresenter> reportManagePresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private MembersInjector<ReportManageActivity> reportManageActivityMembersInjector;

  private DaggerReportManageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Assignments follow dependencies, since each create call keeps the provider references it sees
   * right then and a later assignment would leave it holding null.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Copied from the builder once, at factory creation.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Each get queries the AppComponent anew. A null result throws NullPointerException
            // with this text.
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

    // Only the first get runs the module's model factory, which pulls one ServiceManager and one
    // CacheManager. Subsequent calls return the stored model.
    this.provideMainModelProvider =
        DoubleCheck.provider(
            ReportManageModule_ProvideMainModelFactory.create(
                builder.reportManageModule, serviceManagerProvider, cacheManagerProvider));

    this.provideMainViewProvider =
        DoubleCheck.provider(
            ReportManageModule_ProvideMainViewFactory.create(builder.reportManageModule));

    // The presenter is given a no-op members injector, so no fields are set on it after it is
    // constructed.
    this.reportManagePresenterProvider =
        DoubleCheck.provider(
            ReportManagePresenter_Factory.create(
                MembersInjectors.<ReportManagePresenter>noOp(),
                provideMainModelProvider,
                provideMainViewProvider));

    this.reportManageActivityMembersInjector =
        ReportManageActivity_MembersInjector.create(reportManagePresenterProvider);
  }

  @Override
  public void inject(ReportManageActivity reportManageActivity) {
    reportManageActivityMembersInjector.injectMembers(reportManageActivity);
  }

  public static final class Builder {
    private ReportManageModule reportManageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Requires both dependencies and throws IllegalStateException for the first one missing,
     * checking the module before the AppComponent.
     */
    public ReportManageComponent build() {
      if (reportManageModule == null) {
        throw new IllegalStateException(ReportManageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportManageComponent(this);
    }

    /**
     * Rejects null right away with NullPointerException, so build never sees a null module passed
     * in here.
     */
    public Builder reportManageModule(ReportManageModule reportManageModule) {
      this.reportManageModule = Preconditions.checkNotNull(reportManageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
