/*
 * Wires the list fragment to its presenter. The builder collects the module and the app-wide
 * component. initialize then chains the app component's service and cache managers into the model,
 * joins model and view into the presenter, and inject hands that presenter to the fragment. The
 * model, view and presenter providers are wrapped in DoubleCheck, so each is built at most once
 * per component instance and reused on later gets. Both builder setters must run before build.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWaitMeToApplyComponent implements WaitMeToApplyComponent {
  private Provider<CacheManager> cacheManagerProvider;

  private Provider<WaitMeToApplyContract.Model> provideOtherWhereModelProvider;

  private Provider<WaitMeToApplyContract.View> provideOtherWhereViewProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<WaitMeToApplyPresenter> waitMeToApplyPresenterProvider;

  private MembersInjector<WaitMeToApplyFragment> waitMeToApplyFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both dependencies are
   * set, so initialize reads them without further null checks.
   */
  private DaggerWaitMeToApplyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Unscoped: every get asks the app component again instead of caching, and a null answer fails
    // at once with a NullPointerException carrying this message.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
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

    // Order matters here: the model factory captures serviceManagerProvider and
    // cacheManagerProvider when it is created, so both must be assigned above or it would hold
    // null providers.
    this.provideOtherWhereModelProvider =
        DoubleCheck.provider(
            WaitMeToApplyModule_ProvideOtherWhereModelFactory.create(
                builder.waitMeToApplyModule, serviceManagerProvider, cacheManagerProvider));

    this.provideOtherWhereViewProvider =
        DoubleCheck.provider(
            WaitMeToApplyModule_ProvideOtherWhereViewFactory.create(builder.waitMeToApplyModule));

    // The presenter gets a no-op members injector, so only its constructor arguments, the cached
    // model and view, are supplied to it.
    this.waitMeToApplyPresenterProvider =
        DoubleCheck.provider(
            WaitMeToApplyPresenter_Factory.create(
                MembersInjectors.<WaitMeToApplyPresenter>noOp(),
                provideOtherWhereModelProvider,
                provideOtherWhereViewProvider));

    this.waitMeToApplyFragmentMembersInjector =
        WaitMeToApplyFragment_MembersInjector.create(waitMeToApplyPresenterProvider);
  }

  @Override
  public void inject(WaitMeToApplyFragment waitMeToApplyFragment) {
    waitMeToApplyFragmentMembersInjector.injectMembers(waitMeToApplyFragment);
  }

  public static final class Builder {
    private WaitMeToApplyModule waitMeToApplyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run at build time, so a forgotten setter shows up here as an
     * IllegalStateException naming the missing class, not later as a null provider.
     */
    public WaitMeToApplyComponent build() {
      if (waitMeToApplyModule == null) {
        throw new IllegalStateException(
            WaitMeToApplyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWaitMeToApplyComponent(this);
    }

    /**
     * A null argument is rejected immediately, and a repeated call simply replaces the stored
     * module.
     */
    public Builder waitMeToApplyModule(WaitMeToApplyModule waitMeToApplyModule) {
      this.waitMeToApplyModule = Preconditions.checkNotNull(waitMeToApplyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
