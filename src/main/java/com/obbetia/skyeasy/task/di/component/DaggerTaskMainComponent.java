/*
 * Wires the dependency graph for TaskMainActivity. Builder.build() demands both a TaskMainModule
 * and an AppComponent. The constructor then links providers so that the AppComponent's
 * ServiceManager and CacheManager feed the module's main model, and that model plus the module's
 * main view feed the TaskMainPresenter. DoubleCheck wraps the model, view and presenter, so each
 * is made once per component instance. inject() fills the activity's members from that single
 * presenter.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.TaskMainActivity;
import com.obbetia.skyeasy.task.TaskMainActivity_MembersInjector;
import com.obbetia.skyeasy.task.di.module.TaskMainModule;
import com.obbetia.skyeasy.task.di.module.TaskMainModule_ProvideMainModelFactory;
import com.obbetia.skyeasy.task.di.module.TaskMainModule_ProvideMainViewFactory;
import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskMainPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.TaskMainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskMainComponent implements TaskMainComponent {
  /**
   * Re-queries the AppComponent on each get() instead of holding a value itself.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<TaskMainContract.Model> provideMainModelProvider;

  private Provider<TaskMainContract.View> provideMainViewProvider;

  private Provider<TaskMainPresenter> taskMainPresenterProvider;

  private MembersInjector<TaskMainActivity> taskMainActivityMembersInjector;

  /**
   * Reached only through build(), which has already verified both builder fields.
   */
  private DaggerTaskMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be created in this order, since each factory receives the providers assigned
   * above it; reordering would hand nulls to later factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // A null from the AppComponent raises a NullPointerException with this message rather
            // than reaching the model factory.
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

    // Memoized, so the model is built on first demand and then shared by the presenter for the
    // lifetime of this component.
    this.provideMainModelProvider =
        DoubleCheck.provider(
            TaskMainModule_ProvideMainModelFactory.create(
                builder.taskMainModule, serviceManagerProvider, cacheManagerProvider));

    this.provideMainViewProvider =
        DoubleCheck.provider(
            TaskMainModule_ProvideMainViewFactory.create(builder.taskMainModule));

    this.taskMainPresenterProvider =
        DoubleCheck.provider(
            TaskMainPresenter_Factory.create(
                MembersInjectors.<TaskMainPresenter>noOp(),
                provideMainModelProvider,
                provideMainViewProvider));

    this.taskMainActivityMembersInjector =
        TaskMainActivity_MembersInjector.create(taskMainPresenterProvider);
  }

  /**
   * Each call injects from the memoized presenter provider, so activities injected through one
   * component instance share a presenter.
   */
  @Override
  public void inject(TaskMainActivity activity) {
    taskMainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TaskMainModule taskMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the AppComponent; for example, setting only the AppComponent
     * fails with a message naming TaskMainModule.
     */
    public TaskMainComponent build() {
      if (taskMainModule == null) {
        throw new IllegalStateException(TaskMainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskMainComponent(this);
    }

    public Builder taskMainModule(TaskMainModule taskMainModule) {
      // Rejecting null here means a missing module surfaces only as "must be set" in build(),
      // never as a stored null.
      this.taskMainModule = Preconditions.checkNotNull(taskMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
