/*
 * Builds the dependency graph that gives GroupEditActivity its MyGroupEditPresenter. A Builder
 * must receive both a MyGroupEditModule and an AppComponent before build() creates the component.
 * initialize then links the providers in order: ServiceManager and CacheManager, taken from the
 * AppComponent, go into the module's model factory, the module also provides the view, and the
 * presenter factory combines the two. The activity's members injector is built last on top of the
 * presenter provider and is what inject() uses.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.GroupEditActivity;
import com.obbetia.skyeasy.app.activity.GroupEditActivity_MembersInjector;
import com.obbetia.skyeasy.di.module.MyGroupEditModule;
import com.obbetia.skyeasy.di.module.MyGroupEditModule_ProvideMyGroupEditModelFactory;
import com.obbetia.skyeasy.di.module.MyGroupEditModule_ProvideMyGroupEditViewFactory;
import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.MyGroupEditPresenter;
import com.obbetia.skyeasy.mvp.presenter.MyGroupEditPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyGroupEditComponent implements MyGroupEditComponent {
    
    /**
     * Every provider is created before it is passed on, because the create calls capture the field
     * values as they stand. A reordered step would capture null and fail only when something is
     * first requested.
     */
    private void initialize(final Builder builder) {
        this.serviceManagerProvider =
            new Factory<ServiceManager>(){
            // The AppComponent is captured from the builder here, so this component stays bound to
            // the AppComponent set before build().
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
    
        // The module's model factory runs once, on the first get(); DoubleCheck returns that same
        // instance afterwards, with locking so concurrent first calls still share it.
        this.provideMyGroupEditModelProvider =
            DoubleCheck.provider(
                MyGroupEditModule_ProvideMyGroupEditModelFactory.create(
                    builder.myGroupEditModule, serviceManagerProvider, cacheManagerProvider));
    
        this.provideMyGroupEditViewProvider =
            DoubleCheck.provider(
                MyGroupEditModule_ProvideMyGroupEditViewFactory.create(builder.myGroupEditModule));
    
        // The presenter is memoized too, so every activity injected through this component
        // receives one shared presenter built from the single model and view above. noOp skips any
        // member injection on the presenter.
        this.myGroupEditPresenterProvider =
            DoubleCheck.provider(
                MyGroupEditPresenter_Factory.create(
                    MembersInjectors.<MyGroupEditPresenter>noOp(),
                    provideMyGroupEditModelProvider,
                    provideMyGroupEditViewProvider));
    
        this.groupEditActivityMembersInjector =
            GroupEditActivity_MembersInjector.create(myGroupEditPresenterProvider);
    }
    
    private Provider<ServiceManager> serviceManagerProvider;
    
    private Provider<CacheManager> cacheManagerProvider;
    
    private Provider<MyGroupEditContract.Model> provideMyGroupEditModelProvider;
    
    private Provider<MyGroupEditContract.View> provideMyGroupEditViewProvider;
    
    private Provider<MyGroupEditPresenter> myGroupEditPresenterProvider;
    
    private MembersInjector<GroupEditActivity> groupEditActivityMembersInjector;
    
    /**
     * The assert is active only when the JVM runs with assertions on. The private constructor is
     * reached only through build(), which passes its own non-null builder.
     */
    private DaggerMyGroupEditComponent(Builder builder) {  
        assert builder != null;
        initialize(builder);
    }
    
    public static Builder builder() {  
        return new Builder();
    }
    
    @Override
    public void inject(GroupEditActivity groupEditActivity) {
    // The members injector assigns the activity's injected members from the presenter provider.
    // Injecting two activities with the same component therefore gives them the same presenter.
    groupEditActivityMembersInjector.injectMembers(groupEditActivity);
    }
    
    public static final class Builder {
        private MyGroupEditModule myGroupEditModule;
        private AppComponent appComponent;
        
        private Builder() {
        }
        
        public MyGroupEditComponent build() {
            // Unset fields are reported in a fixed order: the module before the AppComponent.
            if (myGroupEditModule == null) {
            throw new IllegalStateException(MyGroupEditModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyGroupEditComponent(this);
        }
        
        public Builder myGroupEditModule(MyGroupEditModule myGroupEditModule) {
            // This fails fast with a NullPointerException on null, so build() can rely on a
            // non-null value once it has been set. A second call overwrites the first.
            this.myGroupEditModule = Preconditions.checkNotNull(myGroupEditModule);
            return this;
        }
        
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
