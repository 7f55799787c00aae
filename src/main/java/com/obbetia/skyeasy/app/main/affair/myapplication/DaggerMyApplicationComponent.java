/*
 * Wires the dependencies of MyApplicationFragment from an AppComponent and a MyApplicationModule.
 * The Builder requires both inputs; build() passes them to the constructor, which calls
 * initialize() once to chain providers: service and cache managers from AppComponent feed the
 * model provider, and the model and view providers feed the presenter factory. The fragment
 * members injector holds that presenter factory, so inject() asks it for a presenter and stores it
 * in the fragment. The provider fields are set only in initialize() and are not changed
 * afterwards.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyApplicationComponent implements MyApplicationComponent {
  private Provider<ServiceManager> serviceManagerProvider; 
  private Provider<CacheManager> cacheManagerProvider; 
  private Provider<MyApplicationContract.Model> provideMyWhereModelProvider; 
  private Provider<MyApplicationContract.View> provideMyWhereViewProvider; 
  private Provider<MyApplicationPresenter> myApplicationPresenterProvider; 
  private MembersInjector<MyApplicationFragment> myApplicationFragmentMembersInjector;

  private DaggerMyApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each get() asks AppComponent again rather than caching the result, and turns a null return
    // into a NullPointerException with the given message.
    this.serviceManagerProvider = new Factory<ServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public ServiceManager get() {    
        return Preconditions.checkNotNull(
            appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cacheManagerProvider = new Factory<CacheManager>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public CacheManager get() {    
        return Preconditions.checkNotNull(
            appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck makes the model and view providers return one shared instance per component. A
    // presenter built twice from this component still receives the same model and view.
    this.provideMyWhereModelProvider = DoubleCheck.provider(MyApplicationModule_ProvideMyWhereModelFactory.create(builder.myApplicationModule, serviceManagerProvider, cacheManagerProvider));
    this.provideMyWhereViewProvider = DoubleCheck.provider(MyApplicationModule_ProvideMyWhereViewFactory.create(builder.myApplicationModule));
    // The presenter provider is not wrapped, so each get() builds a new presenter. The no-op
    // members injector means nothing is injected into the presenter's fields after construction.
    this.myApplicationPresenterProvider = MyApplicationPresenter_Factory.create(MembersInjectors.<MyApplicationPresenter>noOp(), provideMyWhereModelProvider, provideMyWhereViewProvider);
    this.myApplicationFragmentMembersInjector = MyApplicationFragment_MembersInjector.create(myApplicationPresenterProvider);
  }

  @Override
  public void inject(MyApplicationFragment fragment) {  
    myApplicationFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyApplicationModule myApplicationModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Both inputs must be set before build(). A missing one throws IllegalStateException naming
     * that type. The setters reject null at once, so build() only sees null when a setter was
     * never called.
     */
    public MyApplicationComponent build() {  
      if (myApplicationModule == null) {
        throw new IllegalStateException(MyApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyApplicationComponent(this);
    }
  
    public Builder myApplicationModule(MyApplicationModule myApplicationModule) {  
      this.myApplicationModule = Preconditions.checkNotNull(myApplicationModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
