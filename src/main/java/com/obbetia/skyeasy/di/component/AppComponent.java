/*
 * Declares the application-wide graph: the app, image, client, service and cache modules are
 * combined under @Singleton and expose five objects. These are the Application, RxErrorHandler,
 * ImageLoader, ServiceManager and CacheManager, which screen components listing AppComponent as a
 * dependency can draw on.
 */
package com.obbetia.skyeasy.di.component;

import android.app.Application;

import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.di.module.AppModule;
import com.obbetia.skyeasy.di.module.CacheModule;
import com.obbetia.skyeasy.di.module.ClientModule;
import com.obbetia.skyeasy.di.module.ImageModule;
import com.obbetia.skyeasy.di.module.ServiceModule;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.Component;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@Singleton
@Component(modules = {AppModule.class,ImageModule.class,
        ClientModule.class, ServiceModule.class, CacheModule.class})
public interface AppComponent {
    Application Application();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    ServiceManager serviceManager();

    CacheManager cacheManager();
}
