package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.NetworkModule;
import com.fenrimex.jingle.net.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Final step of the network chain. The interceptors feed the OkHttpClient, the client feeds f.n,
 * and f.n feeds provideApi here.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<f.n> provider;

  @Override
  public ApiService get() {
    return provideInstance();
  }

  public ApiServiceFactory(NetworkModule module, Provider<f.n> provider) {  
    this.module = module;
    this.provider = provider;
  }

  public ApiService provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ApiService provideFromProvider(NetworkModule module, Provider<f.n> provider) {
    return proxyProvideApi(module, provider.get());
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<f.n> provider) {
    return new ApiServiceFactory(module, provider);
  }

  /**
   * provideApi must not return null, or checkNotNull throws NullPointerException with this
   * message.
   */
  public static ApiService proxyProvideApi(NetworkModule module, f.n retrofit) {
    return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
