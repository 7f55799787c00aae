/*
 * Wires the dependency graph for TaskListActivity. A Builder collects a TaskListModule and an
 * AppComponent, and build() refuses to proceed unless both are set. The constructor then chains
 * providers: ServiceManager and CacheManager come from the AppComponent and feed the module's
 * model factory, and that model plus the module's view feed the presenter factory. inject() passes
 * the activity to a members injector that reads the presenter from this chain. The model, view and
 * presenter providers are wrapped in DoubleCheck, so each component instance creates each of them
 * at most once and reuses it afterwards.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.activitys.TaskListActivity;
import com.obbetia.skyeasy.task.activitys.TaskListActivity_MembersInjector;
import com.obbetia.skyeasy.task.di.module.TaskListModule;
import com.obbetia.skyeasy.task.di.module.TaskListModule_ProvideTeamTaskModelFactory;
import com.obbetia.skyeasy.task.di.module.TaskListModule_ProvideTeamTaskViewFactory;
import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskListPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.TaskListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskListComponent implements TaskListComponent {
  /**
   * Asks the AppComponent on every get() and keeps nothing, so caching depends on whatever the
   * AppComponent returns.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<TaskListContract.Model> provideTeamTaskModelProvider;

  private Provider<TaskListContract.View> provideTeamTaskViewProvider;

  private Provider<TaskListPresenter> taskListPresenterProvider;

  private MembersInjector<TaskListActivity> taskListActivityMembersInjector;

  /**
   * Only Builder.build() calls this, after it has rejected a missing module or AppComponent, so
   * initialize can read both builder fields without further checks.
   */
  private DaggerTaskListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is built from those assigned before it; moving the
   * presenter step above the model or view step would pass null providers into its factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent reference is captured when the graph is wired, so calling the
          // Builder's setter again after build() does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message
            // if the AppComponent hands back null.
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

    // DoubleCheck keeps the first model returned, so the presenter and every later request within
    // this component share one model.
    this.provideTeamTaskModelProvider =
        DoubleCheck.provider(
            TaskListModule_ProvideTeamTaskModelFactory.create(
                builder.taskListModule, serviceManagerProvider, cacheManagerProvider));

    this.provideTeamTaskViewProvider =
        DoubleCheck.provider(
            TaskListModule_ProvideTeamTaskViewFactory.create(builder.taskListModule));

    this.taskListPresenterProvider =
        DoubleCheck.provider(
            TaskListPresenter_Factory.create(
                MembersInjectors.<TaskListPresenter>noOp(),
                provideTeamTaskModelProvider,
                provideTeamTaskViewProvider));

    this.taskListActivityMembersInjector =
        TaskListActivity_MembersInjector.create(taskListPresenterProvider);
  }

  /**
   * The presenter provider is memoized, so repeated calls on one component instance give every
   * injected activity the same presenter.
   */
  @Override
  public void inject(TaskListActivity activity) {
    taskListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TaskListModule taskListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing piece, checking the module before the
     * AppComponent: with neither set, the message names TaskListModule.
     */
    public TaskListComponent build() {
      if (taskListModule == null) {
        throw new IllegalStateException(
            TaskListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskListComponent(this);
    }

    /**
     * Null is rejected here at once, so build() only ever meets a field that was never set, not
     * one set to null.
     */
    public Builder taskListModule(TaskListModule taskListModule) {
      this.taskListModule = Preconditions.checkNotNull(taskListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
