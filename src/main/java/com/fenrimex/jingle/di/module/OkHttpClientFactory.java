/*
 * Assembles an OkHttpClient by handing two Interceptors, one for logging and one for parameters,
 * to NetworkModule.provideOkHttpClient. Each get() asks both providers again and calls the module
 * again, so whether interceptors or clients are shared depends on those providers and the module.
 * RetrofitFactory consumes a Provider<OkHttpClient> like this one.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> logInterceptorProvider;

  private final Provider<Interceptor> paramsInterceptorProvider;

  @Override
  public OkHttpClient get() {
    return provideInstance();
  }

  /**
   * Both providers have the same type, so swapping the last two arguments still compiles but swaps
   * the logging and parameter roles.
   */
  public OkHttpClientFactory(NetworkModule module, Provider<Interceptor> logInterceptorProvider, Provider<Interceptor> paramsInterceptorProvider) {  
    this.module = module;
    this.logInterceptorProvider = logInterceptorProvider;
    this.paramsInterceptorProvider = paramsInterceptorProvider;
  }

  public OkHttpClient provideInstance() {
    return provideFromProviders(module, logInterceptorProvider, paramsInterceptorProvider);
  }

  public static OkHttpClient provideFromProviders(NetworkModule module,
      Provider<Interceptor> logInterceptorProvider, Provider<Interceptor> paramsInterceptorProvider) {
    // Java evaluates arguments left to right, so the log interceptor is resolved before the params
    // interceptor.
    return provideChecked(module, logInterceptorProvider.get(), paramsInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Interceptor> logInterceptorProvider, Provider<Interceptor> paramsInterceptorProvider) {
    return new OkHttpClientFactory(module, logInterceptorProvider, paramsInterceptorProvider);
  }

  public static OkHttpClient provideChecked(NetworkModule module, Interceptor logInterceptor, Interceptor paramsInterceptor) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(logInterceptor, paramsInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
