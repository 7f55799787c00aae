/*
 * Supplies the task screen's view and model to the dependency graph. The view is the constructor
 * argument, and the model is built from the shared service and cache managers.
 */
package com.obbetia.skyeasy.task.di.module;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;
import com.obbetia.skyeasy.task.mvp.model.MyTaskModel;

import dagger.Module;
import dagger.Provides;

@Module
public class MyTaskModule {


    /**
     * Assigned only in the constructor; a null value is returned unchanged and caught later by the
     * view factory.
     */
    private MyTaskContract.View view;

    public MyTaskModule(MyTaskContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MyTaskContract.View provideMyTaskView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    MyTaskContract.Model provideMyTaskModel(ServiceManager serviceManager, CacheManager cacheManager){
        // A new model is built on each call.
        return new MyTaskModel(serviceManager, cacheManager);
    }
}
