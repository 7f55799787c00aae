/*
 * Prepares a UserInfoActivity by giving it a UserInfoPresenter. Builder gathers a UserInfoModule
 * and an AppComponent, and build() insists on both. initialize creates providers in dependency
 * order: the service and cache managers from AppComponent feed the module's model, the module
 * supplies the view, and AppComponent also supplies an RxErrorHandler. The presenter is built from
 * model, view and error handler, and inject passes it into the activity. The model, view and
 * presenter are cached per component, while the three AppComponent lookups are not cached here.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.UserInfoActivity;
import com.obbetia.skyeasy.app.activity.UserInfoActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.UserInfoModule;
import com.obbetia.skyeasy.di.module.UserInfoModule_ProvideUserModelFactory;
import com.obbetia.skyeasy.di.module.UserInfoModule_ProvideUserViewFactory;
import com.obbetia.skyeasy.mvp.contract.UserInfoContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.UserInfoPresenter;
import com.obbetia.skyeasy.mvp.presenter.UserInfoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 
 * 主要用来创建{@link dagger.internal.Factory}的实现类, 提供 dagger.Module 中注入的类(注入依赖)和 activity/fragment (接收注入)的关联
 * 方便 dagger.Module 注入的类和 activity/fragment 可以相互拿到对方(dagger.Module 中注入的类是 activity/fragment 的成员变量)
 * 所以此接口的实现类需要拿到构建它所需要的{@link UserInfoModule} 和 {@link AppComponent}
 * 
 *
 */
public final class DaggerUserInfoComponent implements UserInfoComponent {
  /**
   * Fields are listed in a different order than initialize assigns them, but only the assignment
   * order in initialize matters.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserInfoContract.Model> provideUserModelProvider;

  private Provider<UserInfoContract.View> provideUserViewProvider;

  /**
   * The only dependency here that goes straight to the presenter without passing through the
   * module.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<UserInfoPresenter> userInfoPresenterProvider;

  /**
   * Assigned at the end of initialize, after the presenter provider it wraps.
   */
  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private DaggerUserInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Uncached delegate: every get() calls AppComponent.serviceManager() and fails with
    // NullPointerException on null.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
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

    // DoubleCheck caches the first model. This assignment needs the two manager providers above,
    // which it receives as arguments.
    this.provideUserModelProvider =
        DoubleCheck.provider(
            UserInfoModule_ProvideUserModelFactory.create(
                builder.userInfoModule, serviceManagerProvider, cacheManagerProvider));

    this.provideUserViewProvider =
        DoubleCheck.provider(UserInfoModule_ProvideUserViewFactory.create(builder.userInfoModule));

    // Not wrapped in DoubleCheck, so each get() asks AppComponent again. The presenter is cached,
    // though, so in practice this is called once, when the presenter is first built.
    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes four inputs: noOp, so the presenter gets no field injection, plus the model, view and
    // error-handler providers. All three providers must be assigned above this line. The presenter
    // is cached, so two activities injected by one component share a single instance.
    this.userInfoPresenterProvider =
        DoubleCheck.provider(
            UserInfoPresenter_Factory.create(
                MembersInjectors.<UserInfoPresenter>noOp(),
                provideUserModelProvider,
                provideUserViewProvider,
                rxErrorHandlerProvider));

    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(userInfoPresenterProvider);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    // Copies the cached presenter into the activity; calling it more than once sets the same
    // instance again.
    userInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming UserInfoModule first if both inputs are missing. Each
     * call returns a separate component with its own cache.
     */
    public UserInfoComponent build() {
      if (userInfoModule == null) {
        throw new IllegalStateException(UserInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInfoComponent(this);
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      // A null argument fails right away with NullPointerException, so build() only sees null if
      // this setter was never called.
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
