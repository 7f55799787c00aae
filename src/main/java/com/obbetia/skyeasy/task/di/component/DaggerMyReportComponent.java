/*
 * Implements MyReportComponent by building one MyReportPresenter and injecting it into a
 * MyReportFragment. ServiceManager and CacheManager come from the AppComponent and, through
 * MyReportModule, yield the contract's Model; the module alone yields the View. The Builder needs
 * both the module and the AppComponent before build, which calls initialize once; inject then only
 * hands existing providers to the fragment's members injector. Model, View and presenter are
 * cached per component instance.
 */
package com.obbetia.skyeasy.task.di.component;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.di.module.MyReportModule;
import com.obbetia.skyeasy.task.di.module.MyReportModule_ProvideMyReportModelFactory;
import com.obbetia.skyeasy.task.di.module.MyReportModule_ProvideMyReportViewFactory;
import com.obbetia.skyeasy.task.fragments.MyReportFragment;
import com.obbetia.skyeasy.task.fragments.MyReportFragment_MembersInjector;
import com.obbetia.skyeasy.task.mvp.contract.MyReportContract;
import com.obbetia.skyeasy.task.mvp.presenter.MyReportPresenter;
import com.obbetia.skyeasy.task.mvp.presenter.MyReportPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyReportComponent implements MyReportComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MyReportContract.Model> provideMyReportModelProvider;

  private Provider<MyReportContract.View> provideMyReportViewProvider;

  private Provider<MyReportPresenter> myReportPresenterProvider;

  private MembersInjector<MyReportFragment> myReportFragmentMembersInjector;

  private DaggerMyReportComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The AppComponent is read on each get, and a null result throws NullPointerException with
    // this message instead of being injected.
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

    // Providers are assigned in dependency order, because each create call takes the provider
    // values present at that moment. DoubleCheck limits the model to one instance per component.
    this.provideMyReportModelProvider =
        DoubleCheck.provider(
            MyReportModule_ProvideMyReportModelFactory.create(
                builder.myReportModule, serviceManagerProvider, cacheManagerProvider));

    this.provideMyReportViewProvider =
        DoubleCheck.provider(MyReportModule_ProvideMyReportViewFactory.create(builder.myReportModule));

    // The noOp members injector means nothing is injected into the presenter after construction.
    // Because of DoubleCheck, every fragment injected by this component receives the same
    // presenter.
    this.myReportPresenterProvider =
        DoubleCheck.provider(
            MyReportPresenter_Factory.create(
                MembersInjectors.<MyReportPresenter>noOp(),
                provideMyReportModelProvider,
                provideMyReportViewProvider));

    this.myReportFragmentMembersInjector =
        MyReportFragment_MembersInjector.create(myReportPresenterProvider);
  }

  @Override
  public void inject(MyReportFragment fragment) {
    myReportFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyReportModule myReportModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class when either input was never set; null
     * arguments are already refused by the setters with NullPointerException.
     */
    public MyReportComponent build() {
      if (myReportModule == null) {
        throw new IllegalStateException(MyReportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyReportComponent(this);
    }

    public Builder myReportModule(MyReportModule myReportModule) {
      this.myReportModule = Preconditions.checkNotNull(myReportModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
