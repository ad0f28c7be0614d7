/*
 * LogInterceptorFactory and ParamsInterceptorFactory feed OkHttpClientFactory, and this factory
 * consumes that client type to build Retrofit through NetworkModule, completing the network chain.
 * Each step holds only its module and provider, so nothing is cached along the chain unless the
 * providers passed in do the caching.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Produces Retrofit from an OkHttpClient via provideRetrofit. Each get() takes whatever client the
 * provider returns at that moment.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> provider;

  @Override
  public Retrofit get() {
    return provideInstance();
  }

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> provider) {  
    this.module = module;
    this.provider = provider;
  }

  public Retrofit provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static Retrofit provideFromProvider(NetworkModule module, Provider<OkHttpClient> provider) {
    return provideChecked(module, provider.get());
  }

  public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> provider) {
    return new RetrofitFactory(module, provider);
  }

  public static Retrofit provideChecked(NetworkModule module, OkHttpClient client) {
    // checkNotNull turns a null Retrofit from provideRetrofit into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
