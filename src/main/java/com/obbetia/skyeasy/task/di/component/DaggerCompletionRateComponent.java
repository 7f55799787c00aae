/*
 * Implements CompletionRateComponent. ServiceManager and CacheManager are fetched from the
 * AppComponent and, with CompletionRateModule, produce the contract's Model; the module alone
 * supplies the View. Model and View then construct the CompletionRatePresenter that inject places
 * into a CompletionRateFragment. build requires the module and the AppComponent and runs
 * initialize once, after which inject only reuses the prepared providers. Model, View and
 * presenter are each cached in the component, so repeated inject calls on one instance hand out
 * the same presenter.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.di.module.CompletionRateModule;
import com.obbetia.skyeasy.task.di.module.CompletionRateModule_ProvideCompletionRateModelFactory;
import com.obbetia.skyeasy.task.di.module.CompletionRateModule_ProvideCompletionRateViewFactory;
import com.obbetia.skyeasy.task.fragments.CompletionRateFragment;
import com.obbetia.skyeasy.task.fragments.CompletionRateFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.contract.CompletionRateContract;
import com.obbetia.skyeasy.task.mvp.presenter.CompletionRatePresenter;
import com.obbetia.skyeasy.task.mvp.presenter.CompletionRatePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompletionRateComponent implements CompletionRateComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<CompletionRateContract.Model> provideCompletionRateModelProvider;

  private Provider<CompletionRateContract.View> provideCompletionRateViewProvider;

  private Provider<CompletionRatePresenter> completionRatePresenterProvider;

  private MembersInjector<CompletionRateFragment> completionRateFragmentMembersInjector;

  /**
   * The check is active only when Java assertions are enabled; build already guarantees a complete
   * builder.
   */
  private DaggerCompletionRateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Looks up the AppComponent on every get rather than caching the result, and throws
    // NullPointerException with this message when the component method returns null.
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

    // Each create call receives the provider fields as they stand at that point, so the service,
    // cache, model and view providers must be assigned before the lines that consume them.
    // DoubleCheck keeps a single model per component.
    this.provideCompletionRateModelProvider =
        DoubleCheck.provider(
            CompletionRateModule_ProvideCompletionRateModelFactory.create(
                builder.completionRateModule, serviceManagerProvider, cacheManagerProvider));

    this.provideCompletionRateViewProvider =
        DoubleCheck.provider(
            CompletionRateModule_ProvideCompletionRateViewFactory.create(
                builder.completionRateModule));

    // The presenter gets no member injection after its constructor runs; DoubleCheck ensures the
    // same instance is returned for every fragment this component injects.
    this.completionRatePresenterProvider =
        DoubleCheck.provider(
            CompletionRatePresenter_Factory.create(
                MembersInjectors.<CompletionRatePresenter>noOp(),
                provideCompletionRateModelProvider,
                provideCompletionRateViewProvider));

    this.completionRateFragmentMembersInjector =
        CompletionRateFragment_MembersInjector.create(completionRatePresenterProvider);
  }

  @Override
  public void inject(CompletionRateFragment workTaskFragment) {
    completionRateFragmentMembersInjector.injectMembers(workTaskFragment);
  }

  public static final class Builder {
    private CompletionRateModule completionRateModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects a build with either input unset by throwing IllegalStateException named after the
     * missing class. The setters already throw NullPointerException for a null argument.
     */
    public CompletionRateComponent build() {
      if (completionRateModule == null) {
        throw new IllegalStateException(CompletionRateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompletionRateComponent(this);
    }

    public Builder completionRateModule(CompletionRateModule completionRateModule) {
      this.completionRateModule = Preconditions.checkNotNull(completionRateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
