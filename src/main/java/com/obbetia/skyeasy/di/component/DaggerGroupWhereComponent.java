/*
 * Assembles the dependencies of the group-where screen. A Builder gathers a GroupWhereModule and
 * the parent AppComponent, and build() verifies both exist before initialize runs. Providers flow
 * from AppComponent's ServiceManager and CacheManager into the module's Model, then the Model and
 * the module's View into a GroupWherePresenter. inject supplies that presenter to a
 * GroupWhereActivity. Model, View and presenter are lazily created and reused for as long as this
 * component instance lives.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.GroupWhereActivity;
import com.obbetia.skyeasy.app.activity.GroupWhereActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.GroupWhereModule;
import com.obbetia.skyeasy.di.module.GroupWhereModule_ProvideGroupWhereModelFactory;
import com.obbetia.skyeasy.di.module.GroupWhereModule_ProvideGroupWhereViewFactory;
import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.GroupWherePresenter;
import com.obbetia.skyeasy.mvp.presenter.GroupWherePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerGroupWhereComponent implements GroupWhereComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<GroupWhereContract.Model> provideGroupWhereModelProvider;

  private Provider<GroupWhereContract.View> provideGroupWhereViewProvider;

  private Provider<GroupWherePresenter> groupWherePresenterProvider;

  private MembersInjector<GroupWhereActivity> groupWhereActivityMembersInjector;

  /**
   * Reachable only from Builder.build(), so both inputs are known to be non-null. The assert adds
   * a check only under enabled assertions.
   */
  private DaggerGroupWhereComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Delegates to the parent on each call, with no caching. A null ServiceManager from the
    // AppComponent becomes a NullPointerException carrying this message.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Read once from the builder when this factory is built, independent of later builder
          // changes.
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

    // DoubleCheck makes this a per-component singleton, and the first get() fixes the Model for
    // all later requests. The two app-level providers above must be assigned first, since their
    // values are captured now.
    this.provideGroupWhereModelProvider =
        DoubleCheck.provider(
            GroupWhereModule_ProvideGroupWhereModelFactory.create(
                builder.groupWhereModule, serviceManagerProvider, cacheManagerProvider));

    // The View depends only on the module and is likewise held after its first creation.
    this.provideGroupWhereViewProvider =
        DoubleCheck.provider(
            GroupWhereModule_ProvideGroupWhereViewFactory.create(builder.groupWhereModule));

    // Relies on the Model and View providers assigned just above; moving this earlier would
    // capture nulls. noOp means no member injection on the presenter after construction.
    this.groupWherePresenterProvider =
        DoubleCheck.provider(
            GroupWherePresenter_Factory.create(
                MembersInjectors.<GroupWherePresenter>noOp(),
                provideGroupWhereModelProvider,
                provideGroupWhereViewProvider));

    // Holds the cached presenter provider, so every GroupWhereActivity injected by this component
    // gets one shared presenter.
    this.groupWhereActivityMembersInjector =
        GroupWhereActivity_MembersInjector.create(groupWherePresenterProvider);
  }

  /**
   * The first call causes the presenter, Model and View to be built. Later calls reuse them.
   */
  @Override
  public void inject(GroupWhereActivity activity) {
    groupWhereActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters reject null right away with NullPointerException and return the builder for chaining.
   */
  public static final class Builder {
    private GroupWhereModule groupWhereModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first unset input, checking GroupWhereModule before
     * AppComponent.
     */
    public GroupWhereComponent build() {
      if (groupWhereModule == null) {
        throw new IllegalStateException(GroupWhereModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupWhereComponent(this);
    }

    public Builder groupWhereModule(GroupWhereModule groupWhereModule) {
      this.groupWhereModule = Preconditions.checkNotNull(groupWhereModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
