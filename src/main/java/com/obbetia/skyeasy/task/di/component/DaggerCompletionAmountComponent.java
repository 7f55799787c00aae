/*
 * Implements CompletionAmountComponent by wiring providers together. ServiceManager and
 * CacheManager are pulled from the AppComponent; the module uses them to supply the contract's
 * Model and also supplies the View. Those two build one CompletionAmountPresenter, which is
 * injected into the fragment. The Builder must receive both the module and the AppComponent before
 * build, which runs initialize once; each inject call then reuses the providers built there.
 * Model, View and presenter are memoized per component instance, so every fragment injected by the
 * same component shares one presenter.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.di.module.CompletionAmountModule;
import com.obbetia.skyeasy.task.di.module.CompletionAmountModule_ProvideCompletionRateModelFactory;
import com.obbetia.skyeasy.task.di.module.CompletionAmountModule_ProvideCompletionRateViewFactory;
import com.obbetia.skyeasy.task.fragments.CompletionAmountFragment;
import com.obbetia.skyeasy.task.fragments.CompletionAmountFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.contract.CompletionAmountContract;
import com.obbetia.skyeasy.task.mvp.presenter.CompletionAmountPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.CompletionAmountPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompletionAmountComponent implements CompletionAmountComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CompletionAmountContract.Model> provideCompletionRateModelProvider;

  private Provider<CompletionAmountContract.View> provideCompletionRateViewProvider;

  private Provider<CompletionAmountPresenter> completionAmountPresenterProvider;

  private MembersInjector<CompletionAmountFragment> completionAmountFragmentMembersInjector;

  /**
   * The assert only runs with assertions enabled; build has already rejected missing inputs before
   * this constructor is reached.
   */
  private DaggerCompletionAmountComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get asks the AppComponent again and throws NullPointerException with the given message
    // if it returns null. The AppComponent reference is captured when initialize runs.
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

    // Field order matters: each factory receives the provider objects held at the moment it is
    // created, so a provider must be assigned before any line that passes it on. DoubleCheck makes
    // the model be created at most once per component.
    this.provideCompletionRateModelProvider =
        DoubleCheck.provider(
            CompletionAmountModule_ProvideCompletionRateModelFactory.create(
                builder.completionAmountModule, serviceManagerProvider, cacheManagerProvider));

    this.provideCompletionRateViewProvider =
        DoubleCheck.provider(
            CompletionAmountModule_ProvideCompletionRateViewFactory.create(
                builder.completionAmountModule));

    // noOp means the presenter receives no member injection after construction. It is built from
    // the model and view providers and, through DoubleCheck, only once per component.
    this.completionAmountPresenterProvider =
        DoubleCheck.provider(
            CompletionAmountPresenter_Factory.create(
                MembersInjectors.<CompletionAmountPresenter>noOp(),
                provideCompletionRateModelProvider,
                provideCompletionRateViewProvider));

    this.completionAmountFragmentMembersInjector =
        CompletionAmountFragment_MembersInjector.create(completionAmountPresenterProvider);
  }

  @Override
  public void inject(CompletionAmountFragment workTaskFragment) {
    completionAmountFragmentMembersInjector.injectMembers(workTaskFragment);
  }

  public static final class Builder {
    private CompletionAmountModule completionAmountModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one fails here with IllegalStateException naming its
     * class, while a null passed to a setter fails earlier with NullPointerException.
     */
    public CompletionAmountComponent build() {
      if (completionAmountModule == null) {
        throw new IllegalStateException(
            CompletionAmountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompletionAmountComponent(this);
    }

    public Builder completionAmountModule(CompletionAmountModule completionAmountModule) {
      this.completionAmountModule = Preconditions.checkNotNull(completionAmountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
