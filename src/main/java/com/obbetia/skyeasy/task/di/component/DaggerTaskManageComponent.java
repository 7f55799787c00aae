/*
 * Wires the dependency graph for TaskManageActivity. The Builder must be given a TaskManageModule
 * and an AppComponent before build() succeeds. initialize then feeds the AppComponent's
 * ServiceManager and CacheManager into the module's main model factory, and passes that model and
 * the module's main view to the TaskManagePresenter factory. The model, view and presenter are
 * each wrapped in DoubleCheck and so are created once per component instance. inject() sets the
 * activity's members from that chain.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.activitys.TaskManageActivity;
import com.obbetia.skyeasy.task.activitys.TaskManageActivity_MembersInjector;
import com.obbetia.skyeasy.task.di.module.TaskManageModule;
import com.obbetia.skyeasy.task.di.module.TaskManageModule_ProvideMainModelFactory;
import com.obbetia.skyeasy.task.di.module.TaskManageModule_ProvideMainViewFactory;
import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskManagePresenter;
import com.obbetia.skyeasy.task.mvp.presenter.TaskManagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskManageComponent implements TaskManageComponent {
  /**
   * Forwards every get() to AppComponent.serviceManager() without caching.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<TaskManageContract.Model> provideMainModelProvider;

  private Provider<TaskManageContract.View> provideMainViewProvider;

  private Provider<TaskManagePresenter> taskManagePresenterProvider;

  private MembersInjector<TaskManageActivity> taskManageActivityMembersInjector;

  /**
   * build() is the only caller, so the module and AppComponent are known to be non-null here.
   */
  private DaggerTaskManageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each step uses providers assigned in earlier steps, so this sequence cannot be shuffled
   * without passing null providers to a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Turns a null from the AppComponent into a NullPointerException carrying this
            // message.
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

    // DoubleCheck holds the first model it produces, so later requests, including the presenter's,
    // get that same instance.
    this.provideMainModelProvider =
        DoubleCheck.provider(
            TaskManageModule_ProvideMainModelFactory.create(
                builder.taskManageModule, serviceManagerProvider, cacheManagerProvider));

    this.provideMainViewProvider =
        DoubleCheck.provider(
            TaskManageModule_ProvideMainViewFactory.create(builder.taskManageModule));

    this.taskManagePresenterProvider =
        DoubleCheck.provider(
            TaskManagePresenter_Factory.create(
                MembersInjectors.<TaskManagePresenter>noOp(),
                provideMainModelProvider,
                provideMainViewProvider));

    this.taskManageActivityMembersInjector =
        TaskManageActivity_MembersInjector.create(taskManagePresenterProvider);
  }

  /**
   * Because the presenter provider is memoized, activities injected through the same component
   * instance receive one shared presenter.
   */
  @Override
  public void inject(TaskManageActivity activity) {
    taskManageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TaskManageModule taskManageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first unset dependency, checking the module before the
     * AppComponent; if only the module was set, the message names AppComponent.
     */
    public TaskManageComponent build() {
      if (taskManageModule == null) {
        throw new IllegalStateException(
            TaskManageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskManageComponent(this);
    }

    /**
     * Null fails here immediately, so build() never sees a module field that was set to null.
     */
    public Builder taskManageModule(TaskManageModule taskManageModule) {
      this.taskManageModule = Preconditions.checkNotNull(taskManageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
