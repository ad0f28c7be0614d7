package com.fenrimex.jingle.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

/**
 * Depends on the module alone. This class keeps no instance, so each get() calls
 * provideLogInterceptor again.
 */
public final class NetworkModule_ProvideLogInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  @Override
  public Interceptor get() {
    return provideInstance();
  }

  public NetworkModule_ProvideLogInterceptorFactory(NetworkModule module) {  
    this.module = module;
  }

  public Interceptor provideInstance() {
    return provideFromModule(module);
  }

  public static Interceptor provideFromModule(NetworkModule module) {
    return provideChecked(module);
  }

  public static NetworkModule_ProvideLogInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLogInterceptorFactory(module);
  }

  /**
   * A null from provideLogInterceptor throws NullPointerException with the message below.
   */
  public static Interceptor provideChecked(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
