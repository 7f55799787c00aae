/*
 * Builds the object graph for ConferenceAuditActivity from a ConferenceAuditModule and a parent
 * AppComponent. Thin factories pull the service and cache managers from the parent. The module
 * turns them into the contract model and also supplies the view. The presenter is built from that
 * model and view, and inject() sets it on the activity. The Builder must receive both inputs
 * before build(), and initialize() wires the providers in dependency order.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceAuditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceAuditActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceAuditModule;
import com.obbetia.skyeasy.di.module.ConferenceAuditModule_ProvideConferenceAuditModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceAuditModule_ProvideConferenceAuditViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferenceAuditPresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferenceAuditPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerConferenceAuditComponent implements ConferenceAuditComponent {
  /**
   * Asks the parent AppComponent on every get(), with no cache here; cacheManagerProvider works
   * the same way.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceAuditContract.Model> provideConferenceAuditModelProvider;

  private Provider<ConferenceAuditContract.View> provideConferenceAuditViewProvider;

  private Provider<ConferenceAuditPresenter> conferenceAuditPresenterProvider;

  private MembersInjector<ConferenceAuditActivity> conferenceAuditActivityMembersInjector;

  private DaggerConferenceAuditComponent(Builder builder) {
    // Checked only when assertions are enabled; build() always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads builder.appComponent once, when this factory is made, so Builder calls after build()
    // do not reach this component.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // A null from the parent fails here with NullPointerException instead of reaching the
            // model.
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

    // DoubleCheck keeps the first result, so every later get() on this component returns the same
    // model. The manager providers must already be assigned, because their current field values
    // are captured here.
    this.provideConferenceAuditModelProvider =
        DoubleCheck.provider(
            ConferenceAuditModule_ProvideConferenceAuditModelFactory.create(
                builder.conferenceAuditModule, serviceManagerProvider, cacheManagerProvider));

    this.provideConferenceAuditViewProvider =
        DoubleCheck.provider(
            ConferenceAuditModule_ProvideConferenceAuditViewFactory.create(
                builder.conferenceAuditModule));

    // Made after the model and view providers, whose references it captures. The no-op injector
    // sets no presenter fields after construction. Since the result is cached, two inject() calls
    // on one component give both activities the same presenter.
    this.conferenceAuditPresenterProvider =
        DoubleCheck.provider(
            ConferenceAuditPresenter_Factory.create(
                MembersInjectors.<ConferenceAuditPresenter>noOp(),
                provideConferenceAuditModelProvider,
                provideConferenceAuditViewProvider));

    this.conferenceAuditActivityMembersInjector =
        ConferenceAuditActivity_MembersInjector.create(conferenceAuditPresenterProvider);
  }

  @Override
  public void inject(ConferenceAuditActivity activity) {
    conferenceAuditActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ConferenceAuditModule conferenceAuditModule;

    private AppComponent appComponent;

    private Builder() {}

    public ConferenceAuditComponent build() {
      // Both inputs are required; e.g. if appComponent(...) was never called, build() throws
      // IllegalStateException naming AppComponent.
      if (conferenceAuditModule == null) {
        throw new IllegalStateException(
            ConferenceAuditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConferenceAuditComponent(this);
    }

    public Builder conferenceAuditModule(ConferenceAuditModule conferenceAuditModule) {
      // Null is rejected at once with NullPointerException, so build() only sees a missing module
      // when this setter was never called.
      this.conferenceAuditModule = Preconditions.checkNotNull(conferenceAuditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
