/*
 * Supplies ConferenceEditContract.Model by taking a ServiceManager and a CacheManager from their
 * providers and passing them to ConferenceEditModule.provideConferenceEditModel. The class stores
 * no Model, so every get() goes back to the module for a new one. Reusing a single instance
 * depends on whatever wraps this factory.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConferenceEditModule_ProvideConferenceEditModelFactory
        implements Factory<ConferenceEditContract.Model> {
    private final ConferenceEditModule module;

    private final Provider<ServiceManager> serviceManagerProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public ConferenceEditModule_ProvideConferenceEditModelFactory(
            ConferenceEditModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        // These checks apply only with assertions enabled. Without them, a null provider or module
        // fails later, as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert serviceManagerProvider != null;
        this.serviceManagerProvider = serviceManagerProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public ConferenceEditContract.Model get() {
        // Arguments are evaluated left to right, so the service manager comes before the cache
        // manager. A null Model from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideConferenceEditModel(
                        serviceManagerProvider.get(), cacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor and returns the instance typed as
     * Factory.
     */
    public static Factory<ConferenceEditContract.Model> create(
            ConferenceEditModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new ConferenceEditModule_ProvideConferenceEditModelFactory(
                module, serviceManagerProvider, cacheManagerProvider);
    }
}
