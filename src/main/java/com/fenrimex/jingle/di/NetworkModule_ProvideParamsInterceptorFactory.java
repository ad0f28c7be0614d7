package com.fenrimex.jingle.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

/**
 * When wired into NetworkModule_ProvideOkHttpClientFactory, this belongs in the
 * paramsInterceptorProvider slot. Both interceptors are plain Interceptor, so a swapped slot still
 * compiles.
 */
public final class NetworkModule_ProvideParamsInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  @Override
  public Interceptor get() {
    return provideInstance();
  }

  public NetworkModule_ProvideParamsInterceptorFactory(NetworkModule module) {  
    this.module = module;
  }

  public Interceptor provideInstance() {
    return provideFromModule(module);
  }

  public static Interceptor provideFromModule(NetworkModule module) {
    return provideChecked(module);
  }

  public static NetworkModule_ProvideParamsInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideParamsInterceptorFactory(module);
  }

  /**
   * A null from provideParamsInterceptor throws NullPointerException.
   */
  public static Interceptor provideChecked(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideParamsInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
