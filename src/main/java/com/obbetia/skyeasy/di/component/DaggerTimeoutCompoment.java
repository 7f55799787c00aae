/*
 * Gives a TimeoutActivity its TimeoutPresenter. Builder takes a TimeoutModule and an AppComponent,
 * and build() refuses to continue while either is missing. initialize links AppComponent's service
 * and cache managers into the module's model, takes the view from the module, and builds the
 * presenter from both. inject passes the activity to a members injector that reads the presenter
 * provider. Model, view and presenter are each made once per component and then reused.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.di.module.TimeoutModule;
import com.obbetia.skyeasy.di.module.TimeoutModule_ProvideTimeoutContractModelFactory;
import com.obbetia.skyeasy.di.module.TimeoutModule_ProvideTimeoutContractViewFactory;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.activitys.TimeoutActivity;
import com.obbetia.skyeasy.task.activitys.TimeoutActivity_MembersInjector;
import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;
import com.obbetia.skyeasy.task.mvp.presenter.TimeoutPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.TimeoutPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTimeoutCompoment implements TimeoutCompoment {
  /**
   * Wired last, since it wraps the presenter provider that initialize builds just before it.
   */
  private MembersInjector<TimeoutActivity> timeoutActivityMembersInjector;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<TimeoutContract.Model> provideTimeoutContractModelProvider;

  private Provider<TimeoutContract.View> provideTimeoutContractViewProvider;

  private Provider<TimeoutPresenter> timeoutPresenterProvider;

  /**
   * Runs initialize exactly once, so all providers are in place before inject can be called.
   */
  private DaggerTimeoutCompoment(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() calls AppComponent.serviceManager() afresh; a null result throws
    // NullPointerException.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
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

    // The manager providers above must already exist when this runs. DoubleCheck means the module
    // builds the model once, so those managers are fetched only for that first build.
    this.provideTimeoutContractModelProvider =
        DoubleCheck.provider(
            TimeoutModule_ProvideTimeoutContractModelFactory.create(
                builder.timeoutModule, serviceManagerProvider, cacheManagerProvider));

    this.provideTimeoutContractViewProvider =
        DoubleCheck.provider(TimeoutModule_ProvideTimeoutContractViewFactory.create(builder.timeoutModule));

    // With noOp the presenter receives no further member injection once it is constructed.
    // DoubleCheck makes repeated inject calls on this component reuse one presenter.
    this.timeoutPresenterProvider =
        DoubleCheck.provider(
            TimeoutPresenter_Factory.create(
                MembersInjectors.<TimeoutPresenter>noOp(),
                provideTimeoutContractModelProvider,
                provideTimeoutContractViewProvider));

    this.timeoutActivityMembersInjector =
        TimeoutActivity_MembersInjector.create(timeoutPresenterProvider);
  }

  @Override
  public void inject(TimeoutActivity activity) {
    // Requires a component produced by build(), which ensures every provider was set.
    timeoutActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TimeoutModule timeoutModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so if both are absent the error names
     * TimeoutModule.
     */
    public TimeoutCompoment build() {
      if (timeoutModule == null) {
        throw new IllegalStateException(TimeoutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTimeoutCompoment(this);
    }

    public Builder timeoutModule(TimeoutModule timeoutModule) {
      // Null is rejected here with NullPointerException, so the field is either unset or non-null.
      this.timeoutModule = Preconditions.checkNotNull(timeoutModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
