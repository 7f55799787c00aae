/*
 * Attaches a WhereEditPresenter to a WhereEditActivity. Builder requires a WhereEditModule and an
 * AppComponent before build() will create the component. initialize passes AppComponent's service
 * and cache managers into the module's model, gets the view from the module, and combines both
 * into the presenter. inject routes the activity through a members injector tied to that presenter
 * provider. Each of the model, view and presenter is created once per component on first use.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.WhereEditActivity;
import com.obbetia.skyeasy.app.activity.WhereEditActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.WhereEditModule;
import com.obbetia.skyeasy.di.module.WhereEditModule_ProvideWhereEditModelFactory;
import com.obbetia.skyeasy.di.module.WhereEditModule_ProvideWhereEditViewFactory;
import com.obbetia.skyeasy.mvp.contract.WhereEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.WhereEditPresenter;
import com.obbetia.skyeasy.mvp.presenter.WhereEditPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWhereEditComponent implements WhereEditComponent {
  /**
   * Must be created after whereEditPresenterProvider, which it receives as its argument.
   */
  private MembersInjector<WhereEditActivity> whereEditActivityMembersInjector;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<WhereEditContract.Model> provideWhereEditModelProvider;

  private Provider<WhereEditContract.View> provideWhereEditViewProvider;

  private Provider<WhereEditPresenter> whereEditPresenterProvider;

  /**
   * Only Builder.build() calls this, once both required inputs are known to be non-null.
   */
  private DaggerWhereEditComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Re-queries AppComponent on each get(); a null answer is turned into NullPointerException.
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

    // Depends on the two manager providers assigned just above. DoubleCheck returns the first
    // model on every later call.
    this.provideWhereEditModelProvider =
        DoubleCheck.provider(
            WhereEditModule_ProvideWhereEditModelFactory.create(
                builder.whereEditModule, serviceManagerProvider, cacheManagerProvider));

    // Built only from the module; DoubleCheck keeps one view per component.
    this.provideWhereEditViewProvider =
        DoubleCheck.provider(WhereEditModule_ProvideWhereEditViewFactory.create(builder.whereEditModule));

    // noOp skips member injection on the presenter. Because the provider is cached, every activity
    // injected by this component gets the same presenter.
    this.whereEditPresenterProvider =
        DoubleCheck.provider(
            WhereEditPresenter_Factory.create(
                MembersInjectors.<WhereEditPresenter>noOp(),
                provideWhereEditModelProvider,
                provideWhereEditViewProvider));

    this.whereEditActivityMembersInjector =
        WhereEditActivity_MembersInjector.create(whereEditPresenterProvider);
  }

  @Override
  public void inject(WhereEditActivity activity) {
    // Can run only on a built component, where every provider has already been set.
    whereEditActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WhereEditModule whereEditModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent; a missing value raises IllegalStateException
     * naming its class.
     */
    public WhereEditComponent build() {
      if (whereEditModule == null) {
        throw new IllegalStateException(WhereEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWhereEditComponent(this);
    }

    public Builder whereEditModule(WhereEditModule whereEditModule) {
      // Rejects null with NullPointerException, so a stored value is never null.
      this.whereEditModule = Preconditions.checkNotNull(whereEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
