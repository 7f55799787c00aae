/*
 * Supplies a SystemMsgFragment with a ConferenceMsgPresenter. The presenter is built from the
 * model and view that ConferenceMsgModule provides, and the model draws on the service and cache
 * managers exposed by AppComponent. Builder must receive both the module and the AppComponent
 * before build() succeeds. initialize then links the providers in dependency order, and inject
 * hands the fragment to a members injector backed by the presenter provider. The model, view and
 * presenter are created lazily on first request and then shared for the life of this component.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.SystemMsgFragment;
import com.obbetia.skyeasy.app.fragment.SystemMsgFragment_MembersInjector;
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

/**
 * 
 * 主要用来创建{@link dagger.internal.Factory}的实现类, 提供 dagger.Module 中注入的类(注入依赖)和 activity/fragment (接收注入)的关联
 * 方便 dagger.Module 注入的类和 activity/fragment 可以相互拿到对方(dagger.Module 中注入的类是 activity/fragment 的成员变量)
 * 所以此接口的实现类需要拿到构建它所需要的{@link ConferenceMsgModule} 和 {@link AppComponent}
 * 
 *
 */
public final class DaggerSystemMsgComponent implements SystemMsgComponent {
  /**
   * Depends on conferenceMsgPresenterProvider, which is why initialize creates it at the very end.
   */
  private MembersInjector<SystemMsgFragment> systemMsgFragmentMembersInjector;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConferenceMsgContract.Model> provideConferenceMsgModelProvider;

  private Provider<ConferenceMsgContract.View> provideConferenceMsgViewProvider;

  private Provider<ConferenceMsgPresenter> conferenceMsgPresenterProvider;

  /**
   * Private, so Builder.build() is the only way to obtain an instance.
   */
  private DaggerSystemMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Delegates to AppComponent on every get() with no caching, and rejects a null result with
    // NullPointerException.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captured from the builder once, when this factory is created inside initialize.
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

    // Wrapped in DoubleCheck, so the module factory runs only on the first get(). The DoubleCheck
    // wrapper synchronizes that first call, so concurrent callers still share one model.
    this.provideConferenceMsgModelProvider =
        DoubleCheck.provider(
            ConferenceMsgModule_ProvideConferenceMsgModelFactory.create(
                builder.conferenceMsgModule, serviceManagerProvider, cacheManagerProvider));

    // The view comes only from the module, with no AppComponent input, and is cached like the
    // model.
    this.provideConferenceMsgViewProvider =
        DoubleCheck.provider(
            ConferenceMsgModule_ProvideConferenceMsgViewFactory.create(builder.conferenceMsgModule));

    // The model and view providers must already be assigned above, or the factory would receive
    // null references. Fragments injected through one component share this single cached
    // presenter.
    this.conferenceMsgPresenterProvider =
        DoubleCheck.provider(
            ConferenceMsgPresenter_Factory.create(
                MembersInjectors.<ConferenceMsgPresenter>noOp(),
                provideConferenceMsgModelProvider,
                provideConferenceMsgViewProvider));

    this.systemMsgFragmentMembersInjector =
        SystemMsgFragment_MembersInjector.create(conferenceMsgPresenterProvider);
  }

  @Override
  public void inject(SystemMsgFragment fragment) {
    // Sets the fragment's injected presenter from the cached provider; calling it again repeats
    // the assignment with the same instance.
    systemMsgFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ConferenceMsgModule conferenceMsgModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields must be set, in any order, before this is called; a missing one raises
     * IllegalStateException that names its class.
     */
    public SystemMsgComponent build() {
      if (conferenceMsgModule == null) {
        throw new IllegalStateException(ConferenceMsgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemMsgComponent(this);
    }

    public Builder conferenceMsgModule(ConferenceMsgModule conferenceMsgModule) {
      // A null argument throws NullPointerException immediately instead of being stored.
      this.conferenceMsgModule = Preconditions.checkNotNull(conferenceMsgModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
