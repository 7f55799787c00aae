/*
 * Builds the object graph for ConferenceFilterActivity from a ConferenceFilterModule and a parent
 * AppComponent. The service and cache managers are pulled from the parent on demand. The module
 * builds the contract model from them and supplies the view. The presenter, built from that model
 * and view, is set on the activity by inject(). Both Builder inputs are mandatory, and the
 * providers are wired in the order their dependencies require.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceFilterActivity;
import com.obbetia.skyeasy.app.activity.ConferenceFilterActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceFilterModule;
import com.obbetia.skyeasy.di.module.ConferenceFilterModule_ProvideConferenceFilterModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceFilterModule_ProvideConferenceFilterViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferenceFilterPresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferenceFilterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerConferenceFilterComponent implements ConferenceFilterComponent {
  /**
   * No caching here: every get() calls the parent, and cacheManagerProvider does likewise.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceFilterContract.Model> provideConferenceFilterModelProvider;

  private Provider<ConferenceFilterContract.View> provideConferenceFilterViewProvider;

  private Provider<ConferenceFilterPresenter> conferenceFilterPresenterProvider;

  private MembersInjector<ConferenceFilterActivity> conferenceFilterActivityMembersInjector;

  private DaggerConferenceFilterComponent(Builder builder) {
    // Runs only when assertions are enabled; build() is the only caller and always passes its
    // Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The parent component is read from the Builder once, when this factory is created.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Converts a null from the parent into NullPointerException at the point of use.
            return Preconditions.checkNotNull(
                appComponent.serviceManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // After the first get(), DoubleCheck returns the same model for this component. The manager
    // providers are captured by reference here, so they are assigned before this point.
    this.provideConferenceFilterModelProvider =
        DoubleCheck.provider(
            ConferenceFilterModule_ProvideConferenceFilterModelFactory.create(
                builder.conferenceFilterModule, serviceManagerProvider, cacheManagerProvider));

    this.provideConferenceFilterViewProvider =
        DoubleCheck.provider(
            ConferenceFilterModule_ProvideConferenceFilterViewFactory.create(
                builder.conferenceFilterModule));

    // Captures the model and view providers, so it must come after them. Because DoubleCheck
    // caches the presenter, two activities injected by one component get the same presenter
    // instance.
    this.conferenceFilterPresenterProvider =
        DoubleCheck.provider(
            ConferenceFilterPresenter_Factory.create(
                MembersInjectors.<ConferenceFilterPresenter>noOp(),
                provideConferenceFilterModelProvider,
                provideConferenceFilterViewProvider));

    this.conferenceFilterActivityMembersInjector =
        ConferenceFilterActivity_MembersInjector.create(conferenceFilterPresenterProvider);
  }

  @Override
  public void inject(ConferenceFilterActivity activity) {
    // Copies the cached presenter into the activity's injected member.
    conferenceFilterActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ConferenceFilterModule conferenceFilterModule;

    private AppComponent appComponent;

    private Builder() {}

    public ConferenceFilterComponent build() {
      // build() throws IllegalStateException naming whichever input is missing, checking the
      // module first.
      if (conferenceFilterModule == null) {
        throw new IllegalStateException(
            ConferenceFilterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConferenceFilterComponent(this);
    }

    public Builder conferenceFilterModule(ConferenceFilterModule conferenceFilterModule) {
      // checkNotNull throws NullPointerException on null, so a null never gets stored.
      this.conferenceFilterModule = Preconditions.checkNotNull(conferenceFilterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
