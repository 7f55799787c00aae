/*
 * Wires the conference-list screen for dependency injection. A Builder collects a
 * ConferenceListModule and the parent AppComponent, and build() checks both before initialize
 * chains the providers. The app-wide ServiceManager and CacheManager feed the module's Model, and
 * that Model plus the module's View feed one ConferenceListPresenter. inject then hands that
 * presenter to a ConferenceListActivity. Model, View and presenter are each created on first
 * request and then reused for the life of this component instance.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceListActivity;
import com.obbetia.skyeasy.app.activity.ConferenceListActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceListModule;
import com.obbetia.skyeasy.di.module.ConferenceListModule_ProvideConferenceListModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceListModule_ProvideConferenceListViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferenceListPresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferenceListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerConferenceListComponent implements ConferenceListComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceListContract.Model> provideConferenceListModelProvider;

  private Provider<ConferenceListContract.View> provideConferenceListViewProvider;

  private Provider<ConferenceListPresenter> conferenceListPresenterProvider;

  private MembersInjector<ConferenceListActivity> conferenceListActivityMembersInjector;

  /**
   * Only reached through Builder.build(), which has already rejected a missing module or
   * AppComponent. The assert is evaluated only when the JVM runs with assertions enabled.
   */
  private DaggerConferenceListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() asks the AppComponent again and throws NullPointerException with this message if
    // it returns null. Caching happens only in the DoubleCheck wrappers below, not here.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent is read from the builder when this factory object is created, so a
          // later call to the builder's setter does not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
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

    // DoubleCheck keeps the first result, so every request through this component gets the same
    // Model. The module and both app-level providers must already be assigned, because their
    // current values are captured here.
    this.provideConferenceListModelProvider =
        DoubleCheck.provider(
            ConferenceListModule_ProvideConferenceListModelFactory.create(
                builder.conferenceListModule, serviceManagerProvider, cacheManagerProvider));

    this.provideConferenceListViewProvider =
        DoubleCheck.provider(
            ConferenceListModule_ProvideConferenceListViewFactory.create(
                builder.conferenceListModule));

    // Must come after the Model and View providers are assigned, or null providers would be
    // captured. noOp means the presenter gets no member injection beyond its constructor
    // arguments.
    this.conferenceListPresenterProvider =
        DoubleCheck.provider(
            ConferenceListPresenter_Factory.create(
                MembersInjectors.<ConferenceListPresenter>noOp(),
                provideConferenceListModelProvider,
                provideConferenceListViewProvider));

    // The injector holds the cached presenter provider, so every activity injected by this
    // component receives the same presenter.
    this.conferenceListActivityMembersInjector =
        ConferenceListActivity_MembersInjector.create(conferenceListPresenterProvider);
  }

  /**
   * The first call triggers creation of the whole presenter, Model and View chain. Later calls
   * reuse it.
   */
  @Override
  public void inject(ConferenceListActivity activity) {
    conferenceListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both setters must be called before build(). Each setter rejects null at once with a
   * NullPointerException.
   */
  public static final class Builder {
    private ConferenceListModule conferenceListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first and throws IllegalStateException naming the missing type. For
     * example, setting only appComponent(...) fails with the ConferenceListModule message.
     */
    public ConferenceListComponent build() {
      if (conferenceListModule == null) {
        throw new IllegalStateException(
            ConferenceListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConferenceListComponent(this);
    }

    public Builder conferenceListModule(ConferenceListModule conferenceListModule) {
      this.conferenceListModule = Preconditions.checkNotNull(conferenceListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
