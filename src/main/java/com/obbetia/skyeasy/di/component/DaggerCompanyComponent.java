/*
 * Implements CompanyComponent by linking CompanyModule with three objects taken from a parent
 * AppComponent, then uses the result to inject CompanyActivity. ServiceManager, CacheManager and
 * RxErrorHandler are fetched from the parent on demand. The contract Model, the View and the
 * CompanyPresenter are held once per instance of this component through DoubleCheck. inject hands
 * the activity to a members injector built from the presenter provider, so the whole chain is
 * built lazily on the first injection.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.CompanyActivity;
import com.obbetia.skyeasy.app.activity.CompanyActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.CompanyModule;
import com.obbetia.skyeasy.di.module.CompanyModule_ProvideUserModelFactory;
import com.obbetia.skyeasy.di.module.CompanyModule_ProvideUserViewFactory;
import com.obbetia.skyeasy.mvp.contract.CompanyContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.CompanyPresenter;
import com.obbetia.skyeasy.mvp.presenter.CompanyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCompanyComponent implements CompanyComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CompanyContract.Model> provideUserModelProvider;

  private Provider<CompanyContract.View> provideUserViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<CompanyPresenter> companyPresenterProvider;

  private MembersInjector<CompanyActivity> companyActivityMembersInjector;

  private DaggerCompanyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // These anonymous factories keep nothing themselves: every get() asks appComponent again and
    // throws NullPointerException with the given message if the parent returns null.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Holds builder.appComponent as it is when this factory is created; build has already
          // checked that it is non-null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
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

    // The model is built from the parent's ServiceManager and CacheManager, and DoubleCheck makes
    // it created once per instance of this component.
    this.provideUserModelProvider =
        DoubleCheck.provider(
            CompanyModule_ProvideUserModelFactory.create(
                builder.companyModule, serviceManagerProvider, cacheManagerProvider));

    this.provideUserViewProvider =
        DoubleCheck.provider(CompanyModule_ProvideUserViewFactory.create(builder.companyModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter combines model, view and error handler; because of DoubleCheck, every activity
    // injected through the same component instance receives the same presenter.
    this.companyPresenterProvider =
        DoubleCheck.provider(
            CompanyPresenter_Factory.create(
                MembersInjectors.<CompanyPresenter>noOp(),
                provideUserModelProvider,
                provideUserViewProvider,
                rxErrorHandlerProvider));

    // Must be assigned last because it takes companyPresenterProvider, which has to be set by this
    // point.
    this.companyActivityMembersInjector =
        CompanyActivity_MembersInjector.create(companyPresenterProvider);
  }

  @Override
  public void inject(CompanyActivity activity) {
    companyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CompanyModule companyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the parent component are required here; unlike DaggerAppComponent's
     * builder, no defaults are created.
     */
    public CompanyComponent build() {
      if (companyModule == null) {
        throw new IllegalStateException(CompanyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompanyComponent(this);
    }

    public Builder companyModule(CompanyModule companyModule) {
      this.companyModule = Preconditions.checkNotNull(companyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
