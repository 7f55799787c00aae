/*
 * Implements AppComponent by linking module factories into a graph of providers that the Builder
 * fills with modules. Two chains run from the Application: cache file to OkHttp Cache to
 * OkHttpClient to Retrofit to the two services to ServiceManager, and cache file to RxCache to
 * CommonCache to CacheManager. A third goes from image loader strategy to ImageLoader. Every
 * provider is wrapped in DoubleCheck, so each object is built once, on first request, and then
 * shared. The five interface methods only read from these providers.
 */
package com.obbetia.skyeasy.di.component;

import android.app.Application;

import com.obbetia.skyeasy.app.widget.imageloader.BaseImageLoaderStrategy;
import com.obbetia.skyeasy.app.widget.imageloader.ImageLoader;
import com.obbetia.skyeasy.di.module.AppModule;
import com.obbetia.skyeasy.di.module.AppModule_ProvideApplicationFactory;
import com.obbetia.skyeasy.di.module.CacheModule;
import com.obbetia.skyeasy.di.module.CacheModule_ProvideCommonServiceFactory;
import com.obbetia.skyeasy.di.module.ClientModule;
import com.obbetia.skyeasy.di.module.ClientModule_ProRxErrorHandlerFactory;
import com.obbetia.skyeasy.di.module.ClientModule_ProvideBaseUrlFactory;
import com.obbetia.skyeasy.di.module.ClientModule_ProvideCacheFactory;
import com.obbetia.skyeasy.di.module.ClientModule_ProvideCacheFileFactory;
import com.obbetia.skyeasy.di.module.ClientModule_ProvideClientFactory;
import com.obbetia.skyeasy.di.module.ClientModule_ProvideInterceptFactory;
import com.obbetia.skyeasy.di.module.ClientModule_ProvideRetrofitFactory;
import com.obbetia.skyeasy.di.module.ClientModule_ProvideRxCacheFactory;
import com.obbetia.skyeasy.di.module.ImageModule;
import com.obbetia.skyeasy.di.module.ImageModule_ProvideImageLoaderFactory;
import com.obbetia.skyeasy.di.module.ImageModule_ProvideImageLoaderStrategyFactory;
import com.obbetia.skyeasy.di.module.ServiceModule;
import com.obbetia.skyeasy.di.module.ServiceModule_ProvideCommonServiceFactory;
import com.obbetia.skyeasy.di.module.ServiceModule_ProvideLoginServiceFactory;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager_Factory;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import java.io.File;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds a DoubleCheck wrapper, so its factory runs on the first get() and every later
   * get() returns that same instance.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<RxErrorHandler> proRxErrorHandlerProvider;

  private Provider<BaseImageLoaderStrategy> provideImageLoaderStrategyProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<Interceptor> provideInterceptProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<CommonService> provideCommonServiceProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<RxCache> provideRxCacheProvider;

  /**
   * Supplies the CommonCache from CacheModule; it is separate from provideCommonServiceProvider,
   * which supplies the CommonService built through Retrofit.
   */
  private Provider<CommonCache> provideCommonServiceProvider2;

  private Provider<CacheManager> cacheManagerProvider;

  /**
   * Only reached through Builder.build, which has already checked or defaulted every module, so
   * initialize never reads an unset module.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is constructed here; each step only creates a provider. The order matters because each
   * factory receives the current value of the provider fields it depends on, so moving a line
   * above its dependency would hand that factory null.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Built from the Application provider, so the error handler gets the same single Application
    // instance as every other binding.
    this.proRxErrorHandlerProvider =
        DoubleCheck.provider(
            ClientModule_ProRxErrorHandlerFactory.create(
                builder.clientModule, provideApplicationProvider));

    this.provideImageLoaderStrategyProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImageLoaderStrategyFactory.create(builder.imageModule));

    this.provideImageLoaderProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImageLoaderFactory.create(
                builder.imageModule, provideImageLoaderStrategyProvider));

    // This one cache File provider feeds both the OkHttp Cache below and the RxCache further down,
    // so both receive the same File instance.
    this.provideCacheFileProvider =
        DoubleCheck.provider(
            ClientModule_ProvideCacheFileFactory.create(
                builder.clientModule, provideApplicationProvider));

    this.provideCacheProvider =
        DoubleCheck.provider(
            ClientModule_ProvideCacheFactory.create(builder.clientModule, provideCacheFileProvider));

    this.provideInterceptProvider =
        DoubleCheck.provider(ClientModule_ProvideInterceptFactory.create(builder.clientModule));

    // The client is built from the Cache and the single Interceptor binding; Retrofit then pairs
    // this client with the HttpUrl base URL.
    this.provideClientProvider =
        DoubleCheck.provider(
            ClientModule_ProvideClientFactory.create(
                builder.clientModule, provideCacheProvider, provideInterceptProvider));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(ClientModule_ProvideBaseUrlFactory.create(builder.clientModule));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRetrofitFactory.create(
                builder.clientModule, provideClientProvider, provideBaseUrlProvider));

    // CommonService and LoginService both come from the one shared Retrofit instance.
    this.provideCommonServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideCommonServiceFactory.create(
                builder.serviceModule, provideRetrofitProvider));

    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideLoginServiceFactory.create(
                builder.serviceModule, provideRetrofitProvider));

    // The noOp injector means no fields are filled on ServiceManager after construction; it is
    // built only from the two service providers.
    this.serviceManagerProvider =
        DoubleCheck.provider(
            ServiceManager_Factory.create(
                MembersInjectors.<ServiceManager>noOp(),
                provideCommonServiceProvider,
                provideLoginServiceProvider));

    // Worked case: if serviceManager() is called first, it creates the cache File on the way to
    // the OkHttp Cache; a later cacheManager() call reaches the same File here instead of creating
    // another.
    this.provideRxCacheProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRxCacheFactory.create(
                builder.clientModule, provideCacheFileProvider));

    this.provideCommonServiceProvider2 =
        DoubleCheck.provider(
            CacheModule_ProvideCommonServiceFactory.create(
                builder.cacheModule, provideRxCacheProvider));

    this.cacheManagerProvider =
        DoubleCheck.provider(
            CacheManager_Factory.create(
                MembersInjectors.<CacheManager>noOp(), provideCommonServiceProvider2));
  }

  @Override
  public Application Application() {
    return provideApplicationProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return proRxErrorHandlerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return provideImageLoaderProvider.get();
  }

  @Override
  public ServiceManager serviceManager() {
    return serviceManagerProvider.get();
  }

  @Override
  public CacheManager cacheManager() {
    return cacheManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ImageModule imageModule;

    private ClientModule clientModule;

    private ServiceModule serviceModule;

    private CacheModule cacheModule;

    private Builder() {}

    /**
     * AppModule and ClientModule have no defaults, so leaving either unset throws
     * IllegalStateException; ImageModule, ServiceModule and CacheModule are created with
     * no-argument constructors when not supplied.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, so a module can be left unset
     * but never explicitly set to null.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }
  }
}
