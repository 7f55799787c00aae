/*
 * Supplies the completion-amount screen's view and model to the dependency graph. The view is
 * whatever object was given to the constructor, and the model is built from the shared service and
 * cache managers.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.CompletionAmountContract;
import com.obbetia.skyeasy.task.mvp.model.CompletionAmountModel;

import dagger.Module;
import dagger.Provides;

@Module
public class CompletionAmountModule {


    /**
     * Stored once and returned unchanged; a null view is passed through here and only rejected
     * later, when the view factory's get() runs.
     */
    private CompletionAmountContract.View view;

    public CompletionAmountModule(CompletionAmountContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CompletionAmountContract.View provideCompletionRateView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    CompletionAmountContract.Model provideCompletionRateModel( ServiceManager serviceManager, CacheManager cacheManager){
        // Each call builds a fresh model around the two managers; nothing in this method keeps or
        // reuses an earlier instance.
        return new CompletionAmountModel( serviceManager, cacheManager);
    }
}
