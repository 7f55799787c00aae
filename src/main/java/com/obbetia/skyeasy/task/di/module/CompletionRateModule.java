/*
 * Supplies the completion-rate screen's view and model to the dependency graph. The view is the
 * object passed to the constructor, and the model wraps the shared service and cache managers.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.CompletionRateContract;
import com.obbetia.skyeasy.task.mvp.model.CompletionRateModel;

import dagger.Module;
import dagger.Provides;

@Module
public class CompletionRateModule {


    /**
     * Set only by the constructor; a null stored here is returned as is and rejected later by the
     * view factory.
     */
    private CompletionRateContract.View view;

    public CompletionRateModule(CompletionRateContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CompletionRateContract.View provideCompletionRateView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    CompletionRateContract.Model provideCompletionRateModel( ServiceManager serviceManager, CacheManager cacheManager){
        // A new model is created on every call; this method holds no reference to earlier ones.
        return new CompletionRateModel( serviceManager, cacheManager);
    }
}
