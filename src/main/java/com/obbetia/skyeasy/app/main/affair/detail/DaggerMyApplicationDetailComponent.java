/*
 * Builds the object graph for the application-detail screen. The builder collects a
 * MyApplicationDetailModule and an AppComponent, initialize wires providers from them, and inject
 * passes the activity to a members injector that sets its presenter. The model and view providers
 * are wrapped in DoubleCheck, so each component instance yields one shared model and one shared
 * view. The presenter provider is not cached, so each get builds a new presenter. ServiceManager
 * and CacheManager are fetched from the AppComponent on demand through the two nested adapter
 * providers.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyApplicationDetailComponent implements MyApplicationDetailComponent {
  private Provider<MyApplicationDetailContract.Model> provideMyWhereModelProvider;

  private Provider<MyApplicationDetailContract.View> provideMyWhereViewProvider;

  private Provider<MyApplicationDetailPresenter> myApplicationDetailPresenterProvider;

  private MembersInjector<MyApplicationDetailActivity>
      myApplicationDetailActivityMembersInjector;

  private DaggerMyApplicationDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the current value of an earlier field. The model
   * and view providers must be assigned before the presenter factory is created, and the presenter
   * provider before the members injector, or the later factories would capture null.
   */
  private void initialize(final Builder builder) {

    this.provideMyWhereModelProvider =
        DoubleCheck.provider(
            MyApplicationDetailModule_ProvideMyWhereModelFactory.create(
                builder.myApplicationDetailModule,
                new Provider_serviceManager(builder.appComponent),
                new Provider_cacheManager(builder.appComponent)));

    this.provideMyWhereViewProvider =
        DoubleCheck.provider(
            MyApplicationDetailModule_ProvideMyWhereViewFactory.create(
                builder.myApplicationDetailModule));

    // The noOp members injector means the presenter gets no field injection after construction;
    // only its constructor arguments (model and view) are supplied.
    this.myApplicationDetailPresenterProvider =
        MyApplicationDetailPresenter_Factory.create(
            MembersInjectors.<MyApplicationDetailPresenter>noOp(),
            provideMyWhereModelProvider,
            provideMyWhereViewProvider);

    this.myApplicationDetailActivityMembersInjector =
        MyApplicationDetailActivity_MembersInjector.create(myApplicationDetailPresenterProvider);
  }

  @Override
  public void inject(MyApplicationDetailActivity activity) {
    myApplicationDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MyApplicationDetailModule myApplicationDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory. Calling build without either setter throws
     * IllegalStateException naming the missing class, so both setters must run before build, in
     * any order.
     */
    public MyApplicationDetailComponent build() {
      if (myApplicationDetailModule == null) {
        throw new IllegalStateException(
            MyApplicationDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyApplicationDetailComponent(this);
    }

    public Builder myApplicationDetailModule(
        MyApplicationDetailModule myApplicationDetailModule) {
      // Null is rejected at set time, so build's null checks only catch a setter that was never
      // called.
      this.myApplicationDetailModule = Preconditions.checkNotNull(myApplicationDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class Provider_serviceManager implements Provider<ServiceManager> {
    private final AppComponent appComponent;

    Provider_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      // Calls through to the AppComponent on every get, without caching. A null result fails at
      // once with this message instead of reaching the model factory.
      return Preconditions.checkNotNull(
          appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class Provider_cacheManager implements Provider<CacheManager> {
    private final AppComponent appComponent;

    Provider_cacheManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(
          appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
