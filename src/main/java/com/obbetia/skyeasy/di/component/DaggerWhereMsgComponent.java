/*
 * Builds the objects a WhereMsgFragment needs and puts them into its fields. The builder collects
 * a ConferenceMsgModule and an AppComponent, initialize wires providers from them, and inject
 * hands the fragment to a members injector. Service and cache managers are fetched from the
 * AppComponent on each request. The model, view and presenter are cached once per component, so
 * repeated inject calls on one instance share a single presenter. Both builder inputs must be set
 * before build.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.WhereMsgFragment;
import com.obbetia.skyeasy.app.fragment.WhereMsgFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule_ProvideConferenceMsgModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule_ProvideConferenceMsgViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWhereMsgComponent implements WhereMsgComponent {
  private MembersInjector<WhereMsgFragment> whereMsgFragmentMembersInjector;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceMsgContract.Model> provideConferenceMsgModelProvider;

  private Provider<ConferenceMsgContract.View> provideConferenceMsgViewProvider;

  private Provider<ConferenceMsgPresenter> conferenceMsgPresenterProvider;

  /**
   * Only Builder.build calls this, after checking both inputs; the assert runs only when Java
   * assertions are enabled.
   */
  private DaggerWhereMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created after the providers passed to it, so the model factory
   * receives non-null service and cache providers, and the presenter factory receives the model
   * and view providers.
   */
  private void initialize(final Builder builder) {

    // Not cached: each get asks the AppComponent again and throws NullPointerException with this
    // message if it returns null.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Copied when initialize runs, so the anonymous provider no longer needs the builder
          // after construction.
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

    // DoubleCheck keeps the first model created, so every later request within this component
    // returns that same instance.
    this.provideConferenceMsgModelProvider =
        DoubleCheck.provider(
            ConferenceMsgModule_ProvideConferenceMsgModelFactory.create(
                builder.conferenceMsgModule, serviceManagerProvider, cacheManagerProvider));

    this.provideConferenceMsgViewProvider =
        DoubleCheck.provider(
            ConferenceMsgModule_ProvideConferenceMsgViewFactory.create(
                builder.conferenceMsgModule));

    // The no-op injector means the presenter receives nothing after construction beyond its model
    // and view.
    this.conferenceMsgPresenterProvider =
        DoubleCheck.provider(
            ConferenceMsgPresenter_Factory.create(
                MembersInjectors.<ConferenceMsgPresenter>noOp(),
                provideConferenceMsgModelProvider,
                provideConferenceMsgViewProvider));

    this.whereMsgFragmentMembersInjector =
        WhereMsgFragment_MembersInjector.create(conferenceMsgPresenterProvider);
  }

  @Override
  public void inject(WhereMsgFragment whereMsgFragment) {
    whereMsgFragmentMembersInjector.injectMembers(whereMsgFragment);
  }

  public static final class Builder {
    private ConferenceMsgModule conferenceMsgModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first missing input, checking the module before
     * AppComponent; with only appComponent set, the message names ConferenceMsgModule.
     */
    public WhereMsgComponent build() {
      if (conferenceMsgModule == null) {
        throw new IllegalStateException(
            ConferenceMsgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWhereMsgComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException rather than later in build.
     */
    public Builder conferenceMsgModule(ConferenceMsgModule conferenceMsgModule) {
      this.conferenceMsgModule = Preconditions.checkNotNull(conferenceMsgModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
