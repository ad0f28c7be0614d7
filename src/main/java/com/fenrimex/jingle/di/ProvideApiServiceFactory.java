package com.fenrimex.jingle.di;

import com.fenrimex.jingle.net.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Final step of the network chain. The interceptors feed the OkHttpClient, the client feeds f.n,
 * and f.n feeds provideApi here.
 */
public final class ProvideApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<f.n> provider;

  @Override
  public ApiService get() {
    return provideInstance();
  }

  public ProvideApiServiceFactory(NetworkModule module, Provider<f.n> provider) {  
    this.module = module;
    this.provider = provider;
  }

  public ApiService provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ApiService provideFromProvider(NetworkModule module, Provider<f.n> provider) {
    return provideChecked(module, provider.get());
  }

  public static ProvideApiServiceFactory create(NetworkModule module, Provider<f.n> provider) {
    return new ProvideApiServiceFactory(module, provider);
  }

  /**
   * provideApi must not return null, or checkNotNull throws NullPointerException with this
   * message.
   */
  public static ApiService provideChecked(NetworkModule module, f.n retrofit) {
    return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
