/*
 * Assembles PersonalCenterFragment's dependencies with Dagger providers. A Builder gathers a
 * PersonalCenterModule and an AppComponent, and build() stops with an IllegalStateException if
 * either is missing. The constructor calls initialize, which links providers in dependency order.
 * ServiceManager and CacheManager are fetched from the AppComponent on demand and fed into the
 * module's model factory, the module produces the view, and both go into PersonalCenterPresenter.
 * inject() then uses a members injector over that presenter provider, so fragments injected by one
 * component share one presenter.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.PersonalCenterFragment;
import com.obbetia.skyeasy.app.fragment.PersonalCenterFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.PersonalCenterModule;
import com.obbetia.skyeasy.di.module.PersonalCenterModule_ProvidePersonalCenterModelFactory;
import com.obbetia.skyeasy.di.module.PersonalCenterModule_ProvidePersonalCenterViewFactory;
import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.PersonalCenterPresenter;
import com.obbetia.skyeasy.mvp.presenter.PersonalCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonalCenterComponent implements PersonalCenterComponent {
    
    /**
     * Each assignment reads fields set by earlier ones. Putting the presenter step before the
     * model step, for instance, would pass a null model provider into the presenter factory.
     */
    private void initialize(final Builder builder) {
        this.serviceManagerProvider =
            new Factory<ServiceManager>(){
            // The builder's AppComponent is held by this factory from construction on; later
            // changes to the builder have no effect here.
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
    
        // DoubleCheck calls the module factory on the first get() only and returns the stored
        // model afterwards, under a lock so racing threads still get the same instance.
        this.providePersonalCenterModelProvider =
            DoubleCheck.provider(
                PersonalCenterModule_ProvidePersonalCenterModelFactory.create(
                    builder.personalCenterModule, serviceManagerProvider, cacheManagerProvider));
    
        // The view is memoized the same way, so the model and the presenter built from it refer to
        // one view per component.
        this.providePersonalCenterViewProvider =
            DoubleCheck.provider(
                PersonalCenterModule_ProvidePersonalCenterViewFactory.create(
                    builder.personalCenterModule));
    
        // The presenter gets no member injection, because noOp is used. It is created once from
        // the single model and view and then reused by every inject call on this component.
        this.personalCenterPresenterProvider =
            DoubleCheck.provider(
                PersonalCenterPresenter_Factory.create(
                    MembersInjectors.<PersonalCenterPresenter>noOp(),
                    providePersonalCenterModelProvider,
                    providePersonalCenterViewProvider));
    
        // This must follow the presenter assignment, because create captures the provider field's
        // current value, and inject() relies on this injector.
        this.personalCenterFragmentMembersInjector =
            PersonalCenterFragment_MembersInjector.create(personalCenterPresenterProvider);
    }
    
    private Provider<ServiceManager> serviceManagerProvider;
    
    private Provider<CacheManager> cacheManagerProvider;
    
    private Provider<PersonalCenterContract.Model> providePersonalCenterModelProvider;
    
    private Provider<PersonalCenterContract.View> providePersonalCenterViewProvider;
    
    private Provider<PersonalCenterPresenter> personalCenterPresenterProvider;
    
    private MembersInjector<PersonalCenterFragment> personalCenterFragmentMembersInjector;
    
    /**
     * The assert runs only with assertions enabled. The constructor is private, and build() calls
     * it only after both inputs are checked.
     */
    private DaggerPersonalCenterComponent(Builder builder) {  
        assert builder != null;
        initialize(builder);
    }
    
    public static Builder builder() {  
        return new Builder();
    }
    
    @Override
    public void inject(PersonalCenterFragment personalCenterFragment) {
    // Injected members on the fragment are filled from the presenter provider. For example,
    // injecting the same fragment twice through one component assigns the same presenter both
    // times.
    personalCenterFragmentMembersInjector.injectMembers(personalCenterFragment);
    }
    
    public static final class Builder {
        private PersonalCenterModule personalCenterModule;
        private AppComponent appComponent;
        
        private Builder() {
        }
        
        public PersonalCenterComponent build() {
            // The module check runs first, so a builder with neither value set reports
            // PersonalCenterModule.
            if (personalCenterModule == null) {
            throw new IllegalStateException(PersonalCenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonalCenterComponent(this);
        }
        
        public Builder personalCenterModule(PersonalCenterModule personalCenterModule) {
            // Null is rejected with a NullPointerException when set. Calling this again simply
            // replaces the stored module.
            this.personalCenterModule = Preconditions.checkNotNull(personalCenterModule);
            return this;
        }
        
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
