/*
 * Gives Dagger the invited-conference screen's dependencies: the view passed to the constructor,
 * and an InvitedConferenceModel created from ServiceManager and CacheManager. Both bindings are
 * annotated with FragmentScope.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.contract.InvitedConferenceContract;
import com.obbetia.skyeasy.mvp.model.InvitedConferenceModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Provides;

@dagger.Module
public class InvitedConferenceModule {

    /**
     * Set once by the constructor and returned unchanged by provideInvitedConferenceView. Null is
     * accepted here and rejected only by the view factory's check.
     */
    private InvitedConferenceContract.View view;

    /**
     * 构建InvitedConferenceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public InvitedConferenceModule(InvitedConferenceContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    InvitedConferenceContract.View provideInvitedConferenceView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    InvitedConferenceContract.Model provideInvitedConferenceModel(ServiceManager serviceManager, CacheManager cacheManager) {
        return new InvitedConferenceModel(serviceManager, cacheManager);
    }

}
