/*
 * Sets up injection for the my-conference fragment. A Builder receives a MyConferenceModule and
 * the parent AppComponent, and build() rejects either being absent before initialize wires the
 * providers. AppComponent's ServiceManager and CacheManager feed the module's Model, and the Model
 * and the module's View feed a MyConferencePresenter. inject gives that presenter to a
 * MyConferenceFragment. Model, View and presenter are created lazily, once per component instance.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.MyConferenceFragment;
import com.obbetia.skyeasy.app.fragment.MyConferenceFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.MyConferenceModule;
import com.obbetia.skyeasy.di.module.MyConferenceModule_ProvideMyConferenceModelFactory;
import com.obbetia.skyeasy.di.module.MyConferenceModule_ProvideMyConferenceViewFactory;
import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.MyConferencePresenter;
import com.obbetia.skyeasy.mvp.presenter.MyConferencePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerMyConferenceComponent implements MyConferenceComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MyConferenceContract.Model> provideMyConferenceModelProvider;

  private Provider<MyConferenceContract.View> provideMyConferenceViewProvider;

  private Provider<MyConferencePresenter> myConferencePresenterProvider;

  private MembersInjector<MyConferenceFragment> myConferenceFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after its null checks. The assert runs only with assertions
   * enabled.
   */
  private DaggerMyConferenceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Calls the parent's serviceManager() on each get() without caching. A null result turns into
    // a NullPointerException with this message.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Taken from the builder when this factory is created, so later builder edits do not
          // reach this component.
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

    // DoubleCheck returns the first Model on every later get(). The providers passed here must
    // already be assigned, since their values are captured at this point.
    this.provideMyConferenceModelProvider =
        DoubleCheck.provider(
            MyConferenceModule_ProvideMyConferenceModelFactory.create(
                builder.myConferenceModule, serviceManagerProvider, cacheManagerProvider));

    // The View comes from the module only and is cached after its first creation.
    this.provideMyConferenceViewProvider =
        DoubleCheck.provider(
            MyConferenceModule_ProvideMyConferenceViewFactory.create(builder.myConferenceModule));

    // Depends on the two assignments above; any reordering would pass null providers. noOp leaves
    // the presenter without member injection.
    this.myConferencePresenterProvider =
        DoubleCheck.provider(
            MyConferencePresenter_Factory.create(
                MembersInjectors.<MyConferencePresenter>noOp(),
                provideMyConferenceModelProvider,
                provideMyConferenceViewProvider));

    // Wraps the cached presenter provider, so all fragments injected through this component share
    // one presenter.
    this.myConferenceFragmentMembersInjector =
        MyConferenceFragment_MembersInjector.create(myConferencePresenterProvider);
  }

  /**
   * The first invocation builds the presenter, Model and View. Later invocations reuse them.
   */
  @Override
  public void inject(MyConferenceFragment fragment) {
    myConferenceFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Null arguments to either setter fail at once with NullPointerException. Both setters must run
   * before build().
   */
  public static final class Builder {
    private MyConferenceModule myConferenceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks MyConferenceModule before AppComponent and throws IllegalStateException naming the
     * first one missing.
     */
    public MyConferenceComponent build() {
      if (myConferenceModule == null) {
        throw new IllegalStateException(MyConferenceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyConferenceComponent(this);
    }

    public Builder myConferenceModule(MyConferenceModule myConferenceModule) {
      this.myConferenceModule = Preconditions.checkNotNull(myConferenceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
