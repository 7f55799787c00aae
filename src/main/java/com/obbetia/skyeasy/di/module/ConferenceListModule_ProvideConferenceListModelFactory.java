/*
 * Builds a ConferenceListContract.Model on each get() call by taking a ServiceManager and a
 * CacheManager from their providers and passing them to
 * ConferenceListModule.provideConferenceListModel. The module and both providers are fixed at
 * construction, and create is a static shortcut to the constructor.
 */
package com.obbetia.skyeasy.di.module;

import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConferenceListModule_ProvideConferenceListModelFactory
        implements Factory<ConferenceListContract.Model> {
    private final ConferenceListModule module;

    private final Provider<ServiceManager> serviceManagerProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public ConferenceListModule_ProvideConferenceListModelFactory(
            ConferenceListModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        // These asserts run only when the JVM has assertions enabled. Without them, a null
        // argument is stored and fails later, inside get().
        assert module != null;
        this.module = module;
        assert serviceManagerProvider != null;
        this.serviceManagerProvider = serviceManagerProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public ConferenceListContract.Model get() {
        // Nothing is cached here, so two calls give two models. serviceManagerProvider.get() runs
        // before cacheManagerProvider.get() because Java evaluates arguments left to right, and a
        // null result becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideConferenceListModel(
                        serviceManagerProvider.get(), cacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConferenceListContract.Model> create(
            ConferenceListModule module,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new ConferenceListModule_ProvideConferenceListModelFactory(
                module, serviceManagerProvider, cacheManagerProvider);
    }
}
