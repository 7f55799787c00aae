/*
 * Connects a SubtitlePushActivity to its presenter. Builder collects a SubtitlePushModule and an
 * AppComponent, and build() checks both before running initialize. initialize chains the
 * providers: AppComponent's service and cache managers feed the module's model, the module also
 * supplies the view, and the model and view together build the presenter. inject then writes that
 * presenter into the activity through the members injector. The model, view and presenter are each
 * created at most once per component instance and reused after that.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.SubtitlePushActivity;
import com.obbetia.skyeasy.app.activity.SubtitlePushActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.SubtitlePushModule;
import com.obbetia.skyeasy.di.module.SubtitlePushModule_ProvideSubtitlePushModelFactory;
import com.obbetia.skyeasy.di.module.SubtitlePushModule_ProvideSubtitlePushViewFactory;
import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.SubtitlePushPresenter;
import com.obbetia.skyeasy.mvp.presenter.SubtitlePushPresenter_Factory;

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
 * 所以此接口的实现类需要拿到构建它所需要的{@link SubtitlePushModule} 和 {@link AppComponent}
 * 
 *
 */
public final class DaggerSubtitlePushComponent implements SubtitlePushComponent {
  /**
   * Assigned last in initialize, because it needs the presenter provider to exist first.
   */
  private MembersInjector<SubtitlePushActivity> subtitlePushActivityMembersInjector;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<SubtitlePushContract.Model> provideSubtitlePushModelProvider;

  private Provider<SubtitlePushContract.View> provideSubtitlePushViewProvider;

  private Provider<SubtitlePushPresenter> subtitlePushPresenterProvider;

  /**
   * Reached only from Builder.build(), after both inputs have passed the null checks.
   */
  private DaggerSubtitlePushComponent(Builder builder) {
    // Evaluated only when the JVM runs with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached: each get() asks AppComponent again and throws NullPointerException with the
    // message below if it answers null.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The reference is copied when initialize runs, so a later call to Builder.appComponent
          // does not change this component.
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

    // DoubleCheck stores the first model it gets and hands out that same object on every later
    // call. This assignment must come after the two manager providers, because it receives them as
    // arguments and they would otherwise still be null.
    this.provideSubtitlePushModelProvider =
        DoubleCheck.provider(
            SubtitlePushModule_ProvideSubtitlePushModelFactory.create(
                builder.subtitlePushModule, serviceManagerProvider, cacheManagerProvider));

    this.provideSubtitlePushViewProvider =
        DoubleCheck.provider(
            SubtitlePushModule_ProvideSubtitlePushViewFactory.create(builder.subtitlePushModule));

    // noOp means the presenter gets no field injection after construction. The provider is cached,
    // so calling inject on two activities with one component gives both activities the same
    // presenter.
    this.subtitlePushPresenterProvider =
        DoubleCheck.provider(
            SubtitlePushPresenter_Factory.create(
                MembersInjectors.<SubtitlePushPresenter>noOp(),
                provideSubtitlePushModelProvider,
                provideSubtitlePushViewProvider));

    this.subtitlePushActivityMembersInjector =
        SubtitlePushActivity_MembersInjector.create(subtitlePushPresenterProvider);
  }

  @Override
  public void inject(SubtitlePushActivity activity) {
    subtitlePushActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SubtitlePushModule subtitlePushModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so if both inputs are missing the message names
     * SubtitlePushModule. Each build() call creates a new component with its own cached model,
     * view and presenter.
     */
    public SubtitlePushComponent build() {
      if (subtitlePushModule == null) {
        throw new IllegalStateException(SubtitlePushModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubtitlePushComponent(this);
    }

    public Builder subtitlePushModule(SubtitlePushModule subtitlePushModule) {
      // A null argument fails here with NullPointerException, so build()'s check only catches a
      // setter that was never called.
      this.subtitlePushModule = Preconditions.checkNotNull(subtitlePushModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
