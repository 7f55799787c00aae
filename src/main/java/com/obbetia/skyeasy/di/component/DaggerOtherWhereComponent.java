/*
 * Creates the object graph that gives OtherWhereFragment an OtherWherePresenter. The Builder
 * requires an OtherWhereModule and an AppComponent, and build() throws if either is absent.
 * initialize wires the providers in a fixed sequence. ServiceManager and CacheManager come from
 * the AppComponent through small delegating factories, the module turns them into the model and
 * also supplies the view, and the presenter factory combines model and view. inject() passes the
 * fragment to a members injector fed by that presenter provider, and each component instance keeps
 * its own memoized model, view and presenter.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.OtherWhereFragment;
import com.obbetia.skyeasy.app.fragment.OtherWhereFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.OtherWhereModule;
import com.obbetia.skyeasy.di.module.OtherWhereModule_ProvideOtherWhereModelFactory;
import com.obbetia.skyeasy.di.module.OtherWhereModule_ProvideOtherWhereViewFactory;
import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.OtherWherePresenter;
import com.obbetia.skyeasy.mvp.presenter.OtherWherePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOtherWhereComponent implements OtherWhereComponent {
    
    /**
     * The create calls receive the provider fields as they are at that moment, so the AppComponent
     * factories must exist before the model, and the model and view before the presenter. Any
     * other order would pass nulls.
     */
    private void initialize(final Builder builder) {
        this.serviceManagerProvider =
            new Factory<ServiceManager>(){
            // The AppComponent reference is captured from the builder when the factory is made,
            // not looked up on each call.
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
    
        // Wrapped in DoubleCheck, the module's model method runs only on the first request. Later
        // requests, even concurrent ones, all receive that one model.
        this.provideOtherWhereModelProvider =
            DoubleCheck.provider(
                OtherWhereModule_ProvideOtherWhereModelFactory.create(
                    builder.otherWhereModule, serviceManagerProvider, cacheManagerProvider));
    
        this.provideOtherWhereViewProvider =
            DoubleCheck.provider(
                OtherWhereModule_ProvideOtherWhereViewFactory.create(builder.otherWhereModule));
    
        // Since model, view and presenter are each memoized, repeated inject calls on the same
        // component hand out one presenter wired to one view. noOp leaves the presenter without
        // any member injection.
        this.otherWherePresenterProvider =
            DoubleCheck.provider(
                OtherWherePresenter_Factory.create(
                    MembersInjectors.<OtherWherePresenter>noOp(),
                    provideOtherWhereModelProvider,
                    provideOtherWhereViewProvider));
    
        this.otherWhereFragmentMembersInjector =
            OtherWhereFragment_MembersInjector.create(otherWherePresenterProvider);
    }
    
    private Provider<ServiceManager> serviceManagerProvider;
    
    private Provider<CacheManager> cacheManagerProvider;
    
    private Provider<OtherWhereContract.Model> provideOtherWhereModelProvider;
    
    private Provider<OtherWhereContract.View> provideOtherWhereViewProvider;
    
    private Provider<OtherWherePresenter> otherWherePresenterProvider;
    
    private MembersInjector<OtherWhereFragment> otherWhereFragmentMembersInjector;
    
    /**
     * The assert is checked only when assertions are enabled. build() is this constructor's only
     * caller and always passes a validated builder.
     */
    private DaggerOtherWhereComponent(Builder builder) {  
        assert builder != null;
        initialize(builder);
    }
    
    public static Builder builder() {  
        return new Builder();
    }
    
    @Override
    public void inject(OtherWhereFragment otherWhereFragment) {
    // The injector fills the fragment's injected members from the memoized presenter provider. A
    // second fragment injected by the same component receives the same presenter, while a new
    // component built from another builder gets its own.
    otherWhereFragmentMembersInjector.injectMembers(otherWhereFragment);
    }
    
    public static final class Builder {
        private OtherWhereModule otherWhereModule;
        private AppComponent appComponent;
        
        private Builder() {
        }
        
        public OtherWhereComponent build() {
            // The module is validated before the AppComponent, so its name appears in the message
            // when both are missing.
            if (otherWhereModule == null) {
            throw new IllegalStateException(OtherWhereModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOtherWhereComponent(this);
        }
        
        public Builder otherWhereModule(OtherWhereModule otherWhereModule) {
            // Null is refused immediately with a NullPointerException. Setting the module twice
            // keeps only the latest value.
            this.otherWhereModule = Preconditions.checkNotNull(otherWhereModule);
            return this;
        }
        
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
