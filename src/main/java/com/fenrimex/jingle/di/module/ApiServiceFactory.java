/*
 * Supplies the ApiService to Dagger. Every get() reads a Retrofit from the provider and passes it
 * to NetworkModule.provideApi, by way of provideInstance, provideFromProvider and provideChecked.
 * The static create method only wraps the constructor, and the static steps can be called without
 * an instance.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.NetworkModule;
import com.fenrimex.jingle.net.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Final step of the network chain. The interceptors feed the OkHttpClient, the client feeds Retrofit,
 * and Retrofit feeds provideApi here.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> provider;

  @Override
  public ApiService get() {
    return provideInstance();
  }

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> provider) {  
    this.module = module;
    this.provider = provider;
  }

  public ApiService provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ApiService provideFromProvider(NetworkModule module, Provider<Retrofit> provider) {
    return provideChecked(module, provider.get());
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit> provider) {
    return new ApiServiceFactory(module, provider);
  }

  public static ApiService provideChecked(NetworkModule module, Retrofit retrofit) {
    // provideApi must not return null. A null result throws NullPointerException with this message
    // instead of handing null to the classes being injected.
    return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
