/*
 * Wires GuestActivity to its presenter. ServiceManager and CacheManager come from the parent
 * AppComponent. The model and view come from GuestModule. The presenter is built from the model
 * and view and placed into the activity by GuestActivity_MembersInjector. The Builder must receive
 * both GuestModule and AppComponent before build, and initialize creates each provider before the
 * providers that consume it.
 */
package com.obbetia.skyeasy.app.main.work;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGuestComponent implements GuestComponent {
  private Provider<GuestContract.View> provideMyWhereViewProvider;

  private Provider<GuestContract.Model> provideMyWhereModelProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<GuestPresenter> guestPresenterProvider;

  private MembersInjector<GuestActivity> guestActivityMembersInjector;

  private DaggerGuestComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Forwards to the parent component on every get and rejects a null result with a
    // NullPointerException carrying the message below.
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

    // DoubleCheck wraps the factory, so the model is created on the first get and the same
    // instance is reused for the rest of this component's life.
    this.provideMyWhereModelProvider =
        DoubleCheck.provider(
            GuestModule_ProvideMyWhereModelFactory.create(
                builder.guestModule, serviceManagerProvider, cacheManagerProvider));

    this.provideMyWhereViewProvider =
        DoubleCheck.provider(GuestModule_ProvideMyWhereViewFactory.create(builder.guestModule));

    // This provider is not wrapped in DoubleCheck, so each get builds a new presenter. All such
    // presenters share the single model and view instance.
    this.guestPresenterProvider =
        GuestPresenter_Factory.create(
            MembersInjectors.<GuestPresenter>noOp(),
            provideMyWhereModelProvider,
            provideMyWhereViewProvider);

    this.guestActivityMembersInjector = GuestActivity_MembersInjector.create(guestPresenterProvider);
  }

  @Override
  public void inject(GuestActivity activity) {
    guestActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GuestModule guestModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type when either setter was never
     * called.
     */
    public GuestComponent build() {
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuestComponent(this);
    }

    /**
     * A null argument fails here at once instead of at build time.
     */
    public Builder guestModule(GuestModule guestModule) {
      this.guestModule = Preconditions.checkNotNull(guestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
