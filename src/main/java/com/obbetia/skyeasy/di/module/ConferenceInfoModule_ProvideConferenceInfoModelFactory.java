/*
 * Supplies ConferenceInfoContract.Model by fetching a ServiceManager and a CacheManager from their
 * providers and passing both to ConferenceInfoModule.provideConferenceInfoModel. The factory holds
 * only the module and the providers, so every get() makes a new module call. A single shared Model
 * can only come from outside this class.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConferenceInfoModule_ProvideConferenceInfoModelFactory
        implements Factory<ConferenceInfoContract.Model> {
    private final ConferenceInfoModule module;

    private final Provider<ServiceManager> serviceManagerProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public ConferenceInfoModule_ProvideConferenceInfoModelFactory(
            ConferenceInfoModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        // These asserts take effect only with assertions enabled. Without them, a null argument is
        // kept and fails as a NullPointerException once get() runs.
        assert module != null;
        this.module = module;
        assert serviceManagerProvider != null;
        this.serviceManagerProvider = serviceManagerProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public ConferenceInfoContract.Model get() {
        // Left-to-right evaluation fetches the service manager before the cache manager. A null
        // Model from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideConferenceInfoModel(
                        serviceManagerProvider.get(), cacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor and returns the instance typed as
     * Factory.
     */
    public static Factory<ConferenceInfoContract.Model> create(
            ConferenceInfoModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new ConferenceInfoModule_ProvideConferenceInfoModelFactory(
                module, serviceManagerProvider, cacheManagerProvider);
    }
}
