/*
 * Offers the Application given to its constructor as a singleton binding; the constructor accepts
 * null, and that is caught only by the factory calling provideApplication.
 */
package com.obbetia.skyeasy.di.module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Singleton
    @Provides
    public Application provideApplication() {
        return mApplication;
    }
}
