/*
 * Builds the object graph for ConferenceFragment from a ConferenceModule and a parent
 * AppComponent. The parent supplies the service manager, cache manager and RxErrorHandler through
 * thin factories. The module combines the managers into the contract model and supplies the view.
 * The presenter takes model, view and error handler, and inject() sets that presenter on the
 * fragment. Both Builder inputs must be set before build().
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.ConferenceFragment;
import com.obbetia.skyeasy.app.fragment.ConferenceFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceModule;
import com.obbetia.skyeasy.di.module.ConferenceModule_ProvideConferenceModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceModule_ProvideConferenceViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferencePresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferencePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("all")
public final class DaggerConferenceComponent implements ConferenceComponent {
  /**
   * Not cached: each get() asks the parent again, as do the cache manager and error handler
   * providers.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceContract.Model> provideConferenceModelProvider;

  private Provider<ConferenceContract.View> provideConferenceViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ConferencePresenter> conferencePresenterProvider;

  private MembersInjector<ConferenceFragment> conferenceFragmentMembersInjector;

  private DaggerConferenceComponent(Builder builder) {
    // Evaluated only with assertions enabled; the private constructor is reached only from
    // Builder.build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // builder.appComponent is copied into the factory when it is created, so the factory no longer
    // depends on the Builder.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // A parent method returning null throws NullPointerException here rather than handing
            // null on.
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

    // Wrapped in DoubleCheck, so the module's model is made on first use and reused for the life
    // of this component. It captures the manager providers, which is why they are assigned first.
    this.provideConferenceModelProvider =
        DoubleCheck.provider(
            ConferenceModule_ProvideConferenceModelFactory.create(
                builder.conferenceModule, serviceManagerProvider, cacheManagerProvider));

    this.provideConferenceViewProvider =
        DoubleCheck.provider(
            ConferenceModule_ProvideConferenceViewFactory.create(builder.conferenceModule));

    // Fetched from the parent per get(); the presenter provider below caches its own result, so in
    // practice this is read once per component.
    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs the model, view and error handler providers already set, since it captures their
    // current references. With DoubleCheck, repeated inject() calls on one component share one
    // presenter.
    this.conferencePresenterProvider =
        DoubleCheck.provider(
            ConferencePresenter_Factory.create(
                MembersInjectors.<ConferencePresenter>noOp(),
                provideConferenceModelProvider,
                provideConferenceViewProvider,
                rxErrorHandlerProvider));

    this.conferenceFragmentMembersInjector =
        ConferenceFragment_MembersInjector.create(conferencePresenterProvider);
  }

  @Override
  public void inject(ConferenceFragment fragment) {
    // Sets the cached presenter on the fragment through its members injector.
    conferenceFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ConferenceModule conferenceModule;

    private AppComponent appComponent;

    private Builder() {}

    public ConferenceComponent build() {
      // Checked in order, so when both are missing the exception names ConferenceModule.
      if (conferenceModule == null) {
        throw new IllegalStateException(ConferenceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConferenceComponent(this);
    }

    public Builder conferenceModule(ConferenceModule conferenceModule) {
      // Passing null throws NullPointerException here, before build() is ever called.
      this.conferenceModule = Preconditions.checkNotNull(conferenceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
