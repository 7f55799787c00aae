/*
 * Connects MyWhereFragment to a MyWherePresenter through Dagger providers. Builder holds the
 * MyWhereModule and the AppComponent, and build() rejects a builder missing either one.
 * Construction runs initialize, which builds the chain: factories that ask the AppComponent for
 * ServiceManager and CacheManager feed the module's model, the module supplies the view, and the
 * presenter factory takes both. inject() uses the resulting members injector, so the only shared
 * state is the memoized model, view and presenter held by each component instance.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.MyWhereFragment;
import com.obbetia.skyeasy.app.fragment.MyWhereFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.MyWhereModule;
import com.obbetia.skyeasy.di.module.MyWhereModule_ProvideMyWhereModelFactory;
import com.obbetia.skyeasy.di.module.MyWhereModule_ProvideMyWhereViewFactory;
import com.obbetia.skyeasy.mvp.contract.MyWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.MyWherePresenter;
import com.obbetia.skyeasy.mvp.presenter.MyWherePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyWhereComponent implements MyWhereComponent {
    
    /**
     * The order matches the dependencies. The model needs both AppComponent factories, the
     * presenter needs the model and view, and the members injector needs the presenter, each taken
     * as the field value at that moment.
     */
    private void initialize(final Builder builder) {
        this.serviceManagerProvider =
            new Factory<ServiceManager>(){
            // The AppComponent is captured when the factory is created; the builder is not
            // consulted again after initialize.
            private final AppComponent appComponent = builder.appComponent;
            
            @Override
        public ServiceManager get() {
            return Preconditions.checkNotNull(
                this.appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        }
        };
    
        this.cacheManagerProvider =
            new Factory<CacheManager>(){
            private final AppComponent appComponent = builder.appComponent;
            
            @Override
        public CacheManager get() {
            return Preconditions.checkNotNull(
                this.appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
        }
        };
    
        // This is a memoizing wrapper: the first get() calls the module's factory, and every later
        // get() returns that first model, even across threads.
        this.provideMyWhereModelProvider =
            DoubleCheck.provider(
                MyWhereModule_ProvideMyWhereModelFactory.create(
                    builder.myWhereModule, serviceManagerProvider, cacheManagerProvider));
    
        this.provideMyWhereViewProvider =
            DoubleCheck.provider(MyWhereModule_ProvideMyWhereViewFactory.create(builder.myWhereModule));
    
        // The presenter is single per component because its provider is wrapped in DoubleCheck.
        // noOp means nothing is injected into the presenter after construction.
        this.myWherePresenterProvider =
            DoubleCheck.provider(
                MyWherePresenter_Factory.create(
                    MembersInjectors.<MyWherePresenter>noOp(),
                    provideMyWhereModelProvider,
                    provideMyWhereViewProvider));
    
        // This injector is the only thing inject() uses. Building it last ensures it captures the
        // already-assigned presenter provider.
        this.myWhereFragmentMembersInjector =
            MyWhereFragment_MembersInjector.create(myWherePresenterProvider);
    }
    
    private Provider<ServiceManager> serviceManagerProvider;
    
    private Provider<CacheManager> cacheManagerProvider;
    
    private Provider<MyWhereContract.Model> provideMyWhereModelProvider;
    
    private Provider<MyWhereContract.View> provideMyWhereViewProvider;
    
    private Provider<MyWherePresenter> myWherePresenterProvider;
    
    private MembersInjector<MyWhereFragment> myWhereFragmentMembersInjector;
    
    private DaggerMyWhereComponent(Builder builder) {  
        assert builder != null;
        initialize(builder);
    }
    
    public static Builder builder() {  
        return new Builder();
    }
    
    @Override
    public void inject(MyWhereFragment myWhereFragment) {
    // For example, injecting a fragment, then injecting a new fragment with the same component,
    // gives both the same presenter instance.
    myWhereFragmentMembersInjector.injectMembers(myWhereFragment);
    }
    
    public static final class Builder {
        private MyWhereModule myWhereModule;
        private AppComponent appComponent;
        
        private Builder() {
        }
        
        public MyWhereComponent build() {
            // This check comes before the AppComponent check, so a builder with nothing set
            // reports MyWhereModule.
            if (myWhereModule == null) {
            throw new IllegalStateException(MyWhereModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyWhereComponent(this);
        }
        
        public Builder myWhereModule(MyWhereModule myWhereModule) {
            // Null fails here with a NullPointerException, so the only way build() can see a null
            // is if this setter was never called.
            this.myWhereModule = Preconditions.checkNotNull(myWhereModule);
            return this;
        }
        
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
