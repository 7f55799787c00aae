/*
 * Supplies the module's Interceptor on each get() and throws NullPointerException if
 * provideIntercept returns null. It matches the Provider<Interceptor> that the client factory in
 * this package asks for.
 */
package com.obbetia.skyeasy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ClientModule_ProvideInterceptFactory implements Factory<Interceptor> {
  private final ClientModule module;

  public ClientModule_ProvideInterceptFactory(ClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideIntercept(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(ClientModule module) {
    return new ClientModule_ProvideInterceptFactory(module);
  }
}
