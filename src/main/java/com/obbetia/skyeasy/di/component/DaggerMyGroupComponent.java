/*
 * Wires GroupEditActivity's presenter using Dagger providers. Builder collects a MyGroupModule and
 * an AppComponent, and build() refuses to continue until both are present. The constructor then
 * runs initialize, which chains the providers. The AppComponent's ServiceManager and CacheManager
 * feed the module's model, the module supplies the view, and the model and view together construct
 * MyGroupPresenter. inject() hands a MyGroupFragment to a members injector that draws on that
 * presenter provider. Because model, view and presenter are memoized, one component instance
 * always serves the same presenter.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.MyGroupFragment;
import com.obbetia.skyeasy.app.fragment.MyGroupFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.MyGroupModule;
import com.obbetia.skyeasy.di.module.MyGroupModule_ProvideMyGroupModelFactory;
import com.obbetia.skyeasy.di.module.MyGroupModule_ProvideMyGroupViewFactory;
import com.obbetia.skyeasy.mvp.contract.MyGroupContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.MyGroupPresenter;
import com.obbetia.skyeasy.mvp.presenter.MyGroupPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyGroupComponent implements MyGroupComponent {
    
    /**
     * Steps run in dependency order because each create call receives the current field values.
     * Moving the model step above the two AppComponent factories, for example, would hand it null
     * providers.
     */
    private void initialize(final Builder builder) {
        this.serviceManagerProvider =
            new Factory<ServiceManager>(){
            // The AppComponent is read from the builder once, when this factory is made, so
            // setting a different one on the builder afterwards does not affect this component.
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
    
        // DoubleCheck makes the module's factory run only on the first get(); later calls, from
        // any thread, return that same model instance.
        this.provideMyGroupModelProvider =
            DoubleCheck.provider(
                MyGroupModule_ProvideMyGroupModelFactory.create(
                    builder.myGroupModule, serviceManagerProvider, cacheManagerProvider));
    
        this.provideMyGroupViewProvider =
            DoubleCheck.provider(MyGroupModule_ProvideMyGroupViewFactory.create(builder.myGroupModule));
    
        // noOp means the presenter receives no field injection after its constructor. Its only
        // inputs are the memoized model and view, so the presenter itself is built at most once
        // per component.
        this.myGroupPresenterProvider =
            DoubleCheck.provider(
                MyGroupPresenter_Factory.create(
                    MembersInjectors.<MyGroupPresenter>noOp(),
                    provideMyGroupModelProvider,
                    provideMyGroupViewProvider));
    
        this.myGroupFragmentMembersInjector =
            MyGroupFragment_MembersInjector.create(myGroupPresenterProvider);
    }
    
    private Provider<ServiceManager> serviceManagerProvider;
    
    private Provider<CacheManager> cacheManagerProvider;
    
    private Provider<MyGroupContract.Model> provideMyGroupModelProvider;
    
    private Provider<MyGroupContract.View> provideMyGroupViewProvider;
    
    private Provider<MyGroupPresenter> myGroupPresenterProvider;
    
    private MembersInjector<MyGroupFragment> myGroupFragmentMembersInjector;
    
    private DaggerMyGroupComponent(Builder builder) {  
        assert builder != null;
        initialize(builder);
    }
    
    public static Builder builder() {  
        return new Builder();
    }
    
    /**
     * Calling inject on two fragments with the same component gives both the same presenter, while
     * a second build() produces a fresh set.
     */
    @Override
    public void inject(MyGroupFragment myGroupFragment) {
    myGroupFragmentMembersInjector.injectMembers(myGroupFragment);
    }
    
    public static final class Builder {
        private MyGroupModule myGroupModule;
        private AppComponent appComponent;
        
        private Builder() {
        }
        
        public MyGroupComponent build() {
            // The module is checked first, so when neither input was set the message names
            // MyGroupModule.
            if (myGroupModule == null) {
            throw new IllegalStateException(MyGroupModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyGroupComponent(this);
        }
        
        /**
         * Null is rejected here with a NullPointerException at set time rather than at build().
         * Calling this again replaces the earlier module.
         */
        public Builder myGroupModule(MyGroupModule myGroupModule) {
            this.myGroupModule = Preconditions.checkNotNull(myGroupModule);
            return this;
        }
        
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
