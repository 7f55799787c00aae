/*
 * Supplies MyWhereContract.Model. get() obtains a ServiceManager and a CacheManager from the
 * stored providers, passes them to MyWhereModule.provideMyWhereModel and refuses a null result.
 * create builds the same object as the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.MyWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyWhereModule_ProvideMyWhereModelFactory implements Factory<MyWhereContract.Model> {
  private final MyWhereModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyWhereModule_ProvideMyWhereModelFactory(MyWhereModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts take effect only when assertions are enabled. Otherwise a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyWhereContract.Model get() {
    // Nothing is kept between calls: both providers and the module are asked again each time. A
    // null model throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMyWhereModel(serviceManagerProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWhereContract.Model> create(MyWhereModule module,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyWhereModule_ProvideMyWhereModelFactory(module, serviceManagerProvider,
        cacheManagerProvider);
  }
}
