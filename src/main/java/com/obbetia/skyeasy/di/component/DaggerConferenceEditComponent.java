/*
 * Builds the object graph for ConferenceEditActivity from a ConferenceEditModule and a parent
 * AppComponent. The managers come from the parent per request. The module uses them for the
 * contract model and also provides the view. The presenter is assembled from model and view and
 * assigned to the activity by inject(). build() refuses to run until both the module and the
 * parent component are set.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceEditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceEditActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceEditModule;
import com.obbetia.skyeasy.di.module.ConferenceEditModule_ProvideConferenceEditModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceEditModule_ProvideConferenceEditViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferenceEditPresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferenceEditPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerConferenceEditComponent implements ConferenceEditComponent {
  /**
   * Delegates to the parent on each get() without caching; the cache manager provider behaves the
   * same.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceEditContract.Model> provideConferenceEditModelProvider;

  private Provider<ConferenceEditContract.View> provideConferenceEditViewProvider;

  private Provider<ConferenceEditPresenter> conferenceEditPresenterProvider;

  private MembersInjector<ConferenceEditActivity> conferenceEditActivityMembersInjector;

  private DaggerConferenceEditComponent(Builder builder) {
    // Only active when assertions are enabled; the constructor is private and called solely by
    // build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures builder.appComponent at creation, so later changes to the Builder leave this
    // component untouched.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // A null manager from the parent is turned into an immediate NullPointerException.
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

    // DoubleCheck makes the model a per-component single instance. The factory holds the current
    // manager provider references, so those fields must be filled before this line.
    this.provideConferenceEditModelProvider =
        DoubleCheck.provider(
            ConferenceEditModule_ProvideConferenceEditModelFactory.create(
                builder.conferenceEditModule, serviceManagerProvider, cacheManagerProvider));

    this.provideConferenceEditViewProvider =
        DoubleCheck.provider(
            ConferenceEditModule_ProvideConferenceEditViewFactory.create(
                builder.conferenceEditModule));

    // Depends on the model and view providers being assigned above. The no-op injector means the
    // presenter gets nothing beyond its constructor arguments, and DoubleCheck makes every
    // inject() share one presenter.
    this.conferenceEditPresenterProvider =
        DoubleCheck.provider(
            ConferenceEditPresenter_Factory.create(
                MembersInjectors.<ConferenceEditPresenter>noOp(),
                provideConferenceEditModelProvider,
                provideConferenceEditViewProvider));

    this.conferenceEditActivityMembersInjector =
        ConferenceEditActivity_MembersInjector.create(conferenceEditPresenterProvider);
  }

  @Override
  public void inject(ConferenceEditActivity activity) {
    // Assigns the shared presenter to the activity's injected field.
    conferenceEditActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ConferenceEditModule conferenceEditModule;

    private AppComponent appComponent;

    private Builder() {}

    public ConferenceEditComponent build() {
      // Missing module or parent component ends build() with IllegalStateException; the module is
      // checked first.
      if (conferenceEditModule == null) {
        throw new IllegalStateException(
            ConferenceEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConferenceEditComponent(this);
    }

    public Builder conferenceEditModule(ConferenceEditModule conferenceEditModule) {
      // Null is rejected immediately with NullPointerException.
      this.conferenceEditModule = Preconditions.checkNotNull(conferenceEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
