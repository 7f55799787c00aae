/*
 * Builds the object graph for the conference-message fragment. Builder takes a ConferenceMsgModule
 * and the parent AppComponent, and build() refuses to continue unless both are present. initialize
 * then links AppComponent's ServiceManager and CacheManager into the module's Model, and the Model
 * and the module's View into a ConferenceMsgPresenter. inject passes that presenter into a
 * ConferenceMsgFragment. Each of Model, View and presenter is made once per component instance, on
 * first use.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.ConferenceMsgFragment;
import com.obbetia.skyeasy.app.fragment.ConferenceMsgFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule_ProvideConferenceMsgModelFactory;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule_ProvideConferenceMsgViewFactory;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter;
import com.obbetia.skyeasy.mvp.presenter.ConferenceMsgPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerConferenceMsgComponent implements ConferenceMsgComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceMsgContract.Model> provideConferenceMsgModelProvider;

  private Provider<ConferenceMsgContract.View> provideConferenceMsgViewProvider;

  private Provider<ConferenceMsgPresenter> conferenceMsgPresenterProvider;

  private MembersInjector<ConferenceMsgFragment> conferenceMsgFragmentMembersInjector;

  /**
   * Callers get here only via Builder.build(), after both required inputs were checked. The assert
   * only runs with assertions enabled.
   */
  private DaggerConferenceMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached: every get() calls serviceManager() on the parent and fails with
    // NullPointerException and this message if the result is null.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captured from the builder at the moment initialize runs. Changing the builder
          // afterwards does not affect this component.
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

    // Wrapped in DoubleCheck so the first Model built is returned on every later get(). It needs
    // serviceManagerProvider and cacheManagerProvider assigned above, since their values at this
    // point are what the factory keeps.
    this.provideConferenceMsgModelProvider =
        DoubleCheck.provider(
            ConferenceMsgModule_ProvideConferenceMsgModelFactory.create(
                builder.conferenceMsgModule, serviceManagerProvider, cacheManagerProvider));

    // The View comes only from the module and is cached in the same way, so the presenter and
    // anything else asking here share one View.
    this.provideConferenceMsgViewProvider =
        DoubleCheck.provider(
            ConferenceMsgModule_ProvideConferenceMsgViewFactory.create(
                builder.conferenceMsgModule));

    // Its inputs must already be set; reordering these assignments would hand the factory null
    // providers. noOp skips any member injection on the presenter.
    this.conferenceMsgPresenterProvider =
        DoubleCheck.provider(
            ConferenceMsgPresenter_Factory.create(
                MembersInjectors.<ConferenceMsgPresenter>noOp(),
                provideConferenceMsgModelProvider,
                provideConferenceMsgViewProvider));

    // Shares the cached presenter provider, so injecting two fragments with one component gives
    // both the same presenter.
    this.conferenceMsgFragmentMembersInjector =
        ConferenceMsgFragment_MembersInjector.create(conferenceMsgPresenterProvider);
  }

  /**
   * The first call creates the presenter together with its Model and View. Later calls reuse them.
   */
  @Override
  public void inject(ConferenceMsgFragment fragment) {
    conferenceMsgFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each setter throws NullPointerException on a null argument, so an unset field can only mean
   * the setter was never called.
   */
  public static final class Builder {
    private ConferenceMsgModule conferenceMsgModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Reports the module before the AppComponent. With neither set, the IllegalStateException
     * names ConferenceMsgModule.
     */
    public ConferenceMsgComponent build() {
      if (conferenceMsgModule == null) {
        throw new IllegalStateException(
            ConferenceMsgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConferenceMsgComponent(this);
    }

    public Builder conferenceMsgModule(ConferenceMsgModule conferenceMsgModule) {
      this.conferenceMsgModule = Preconditions.checkNotNull(conferenceMsgModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
