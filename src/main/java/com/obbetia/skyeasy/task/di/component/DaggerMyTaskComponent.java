/*
 * Builds and injects the dependencies of MyTaskFragment. The Builder gathers a MyTaskModule and an
 * AppComponent, and the constructor then wires providers in dependency order: ServiceManager and
 * CacheManager from the AppComponent feed the module's model factory, and that model plus the
 * module's view feed the presenter factory. inject then fills the fragment from the presenter
 * provider. The model, view and presenter are each wrapped so that one component instance builds
 * each of them at most once.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.di.module.MyTaskModule;
import com.obbetia.skyeasy.task.di.module.MyTaskModule_ProvideMyTaskModelFactory;
import com.obbetia.skyeasy.task.di.module.MyTaskModule_ProvideMyTaskViewFactory;
import com.obbetia.skyeasy.task.fragments.MyTaskFragment;
import com.obbetia.skyeasy.task.fragments.MyTaskFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;
import com.obbetia.skyeasy.task.mvp.presenter.MyTaskPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.MyTaskPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyTaskComponent implements MyTaskComponent {
  private Provider<MyTaskContract.Model> provideMyTaskModelProvider;

  private Provider<MyTaskContract.View> provideMyTaskViewProvider;

  /**
   * Cached provider, so every fragment injected through this same component gets the same
   * presenter instance.
   */
  private Provider<MyTaskPresenter> myTaskPresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private MembersInjector<MyTaskFragment> myTaskFragmentMembersInjector;

  private DaggerMyTaskComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters here: each create call reads the provider fields at the moment it runs, so a
   * dependency assigned after its consumer would be passed in as null.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent is read once, when this factory is built, so later changes to the
          // builder do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Not cached: each get asks the AppComponent again, and a null result throws
            // NullPointerException with this message.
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

    this.provideMyTaskModelProvider =
        DoubleCheck.provider(
            MyTaskModule_ProvideMyTaskModelFactory.create(
                builder.myTaskModule, serviceManagerProvider, cacheManagerProvider));

    this.provideMyTaskViewProvider =
        DoubleCheck.provider(MyTaskModule_ProvideMyTaskViewFactory.create(builder.myTaskModule));

    // The presenter gets a no-op members injector, so nothing is injected into it after
    // construction.
    this.myTaskPresenterProvider =
        DoubleCheck.provider(
            MyTaskPresenter_Factory.create(
                MembersInjectors.<MyTaskPresenter>noOp(),
                provideMyTaskModelProvider,
                provideMyTaskViewProvider));

    this.myTaskFragmentMembersInjector = MyTaskFragment_MembersInjector.create(myTaskPresenterProvider);
  }

  @Override
  public void inject(MyTaskFragment myTaskFragment) {
    myTaskFragmentMembersInjector.injectMembers(myTaskFragment);
  }

  public static final class Builder {
    private MyTaskModule myTaskModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are required. The module is checked first, so when both are missing the
     * message names only the module.
     */
    public MyTaskComponent build() {
      if (myTaskModule == null) {
        throw new IllegalStateException(MyTaskModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyTaskComponent(this);
    }

    public Builder myTaskModule(MyTaskModule myTaskModule) {
      this.myTaskModule = Preconditions.checkNotNull(myTaskModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
