/*
 * Creates and injects the dependencies of TaskDetailActivity. A Builder takes a TaskDetailModule
 * and an AppComponent, and construction links providers: the AppComponent's ServiceManager and
 * CacheManager feed the module's model factory, and the model and the module's view feed the
 * presenter factory. inject then hands the activity to a members injector that uses the presenter
 * provider. The model, view and presenter are each built once per component instance, while the
 * AppComponent is consulted on each manager request.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity_MembersInjector;
import com.obbetia.skyeasy.task.di.module.TaskDetailModule;
import com.obbetia.skyeasy.task.di.module.TaskDetailModule_ProvideTaskDetailModelFactory;
import com.obbetia.skyeasy.task.di.module.TaskDetailModule_ProvideTaskDetailViewFactory;
import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskDetailPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.TaskDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskDetailComponent implements TaskDetailComponent {
  private Provider<TaskDetailContract.Model> provideTaskDetailModelProvider;

  private Provider<TaskDetailContract.View> provideTaskDetailViewProvider;

  /**
   * Memoized, so one component shared across several activities injects them all with the same
   * presenter.
   */
  private Provider<TaskDetailPresenter> taskDetailPresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private MembersInjector<TaskDetailActivity> taskDetailActivityMembersInjector;

  private DaggerTaskDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order is required: the factories store the provider fields passed to create, so consumers must
   * come after the providers they read.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Taken from the builder when this anonymous factory is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // No caching at this level: every get calls the AppComponent, and a null result
            // becomes a NullPointerException with this message.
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

    // DoubleCheck builds the model on the first get and then keeps returning that same object.
    this.provideTaskDetailModelProvider =
        DoubleCheck.provider(
            TaskDetailModule_ProvideTaskDetailModelFactory.create(
                builder.taskDetailModule, serviceManagerProvider, cacheManagerProvider));

    this.provideTaskDetailViewProvider =
        DoubleCheck.provider(
            TaskDetailModule_ProvideTaskDetailViewFactory.create(builder.taskDetailModule));

    // The no-op members injector means nothing is injected into the presenter beyond its
    // constructor arguments.
    this.taskDetailPresenterProvider =
        DoubleCheck.provider(
            TaskDetailPresenter_Factory.create(
                MembersInjectors.<TaskDetailPresenter>noOp(),
                provideTaskDetailModelProvider,
                provideTaskDetailViewProvider));

    this.taskDetailActivityMembersInjector =
        TaskDetailActivity_MembersInjector.create(taskDetailPresenterProvider);
  }

  @Override
  public void inject(TaskDetailActivity taskDetailActivity) {
    // Sets the activity's injected members from the cached presenter provider.
    taskDetailActivityMembersInjector.injectMembers(taskDetailActivity);
  }

  public static final class Builder {
    private TaskDetailModule taskDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when either dependency is unset. The module is checked first,
     * so it is the one named when both are missing.
     */
    public TaskDetailComponent build() {
      if (taskDetailModule == null) {
        throw new IllegalStateException(TaskDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskDetailComponent(this);
    }

    public Builder taskDetailModule(TaskDetailModule taskDetailModule) {
      this.taskDetailModule = Preconditions.checkNotNull(taskDetailModule);
      return this;
    }

    /**
     * A null AppComponent fails here with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
