/*
 * Builds the object graph for ConferenceInfoActivity from a ConferenceInfoModule and a parent
 * AppComponent. The service manager, cache manager and RxErrorHandler come from the parent through
 * uncached factories. The module turns the managers into the contract model and supplies the view.
 * The presenter receives model, view and error handler, and inject() places it on the activity.
 * The Builder must have both inputs before build(), and initialize() assigns each provider before
 * any provider that captures it.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceInfoModule;
import com.obbetia.skyeasy.di.module.ConferenceInfoModule_ProvideConferenceInfoModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceInfoModule_ProvideConferenceInfoViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferenceInfoPresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferenceInfoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("all")
public final class DaggerConferenceInfoComponent implements ConferenceInfoComponent {
  /**
   * Each get() goes back to the parent; cacheManagerProvider and rxErrorHandlerProvider work the
   * same way.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceInfoContract.Model> provideConferenceInfoModelProvider;

  private Provider<ConferenceInfoContract.View> provideConferenceInfoViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ConferenceInfoPresenter> conferenceInfoPresenterProvider;

  private MembersInjector<ConferenceInfoActivity> conferenceInfoActivityMembersInjector;

  private DaggerConferenceInfoComponent(Builder builder) {
    // Effective only with assertions enabled; build() is the sole caller.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Snapshots builder.appComponent when created, so the factory keeps working on its own after
    // build() returns.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // If the parent returns null, this throws NullPointerException instead of passing null
            // to the module.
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

    // Cached by DoubleCheck, so one model serves this component. It holds the current manager
    // provider references, which must therefore already be set.
    this.provideConferenceInfoModelProvider =
        DoubleCheck.provider(
            ConferenceInfoModule_ProvideConferenceInfoModelFactory.create(
                builder.conferenceInfoModule, serviceManagerProvider, cacheManagerProvider));

    this.provideConferenceInfoViewProvider =
        DoubleCheck.provider(
            ConferenceInfoModule_ProvideConferenceInfoViewFactory.create(builder.conferenceInfoModule));

    // Left uncached; it is read only when the cached presenter is first created, so once per
    // component in practice.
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

    // Built last among the providers because it captures the model, view and error handler
    // providers. The no-op injector sets no presenter fields, and DoubleCheck means every inject()
    // on this component receives one shared presenter.
    this.conferenceInfoPresenterProvider =
        DoubleCheck.provider(
            ConferenceInfoPresenter_Factory.create(
                MembersInjectors.<ConferenceInfoPresenter>noOp(),
                provideConferenceInfoModelProvider,
                provideConferenceInfoViewProvider,
                rxErrorHandlerProvider));

    this.conferenceInfoActivityMembersInjector =
        ConferenceInfoActivity_MembersInjector.create(conferenceInfoPresenterProvider);
  }

  @Override
  public void inject(ConferenceInfoActivity activity) {
    // Gives the activity the component's single presenter through its members injector.
    conferenceInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ConferenceInfoModule conferenceInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    public ConferenceInfoComponent build() {
      // A missing input makes build() throw IllegalStateException with the missing type's name;
      // e.g. calling only appComponent(...) reports ConferenceInfoModule.
      if (conferenceInfoModule == null) {
        throw new IllegalStateException(ConferenceInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConferenceInfoComponent(this);
    }

    public Builder conferenceInfoModule(ConferenceInfoModule conferenceInfoModule) {
      // Rejects null with NullPointerException right here rather than at build() time.
      this.conferenceInfoModule = Preconditions.checkNotNull(conferenceInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
