/*
 * Supplies an OkHttp Interceptor by calling NetworkModule.provideLogInterceptor on every get().
 * The module is the only state held. OkHttpClientFactory takes an Interceptor provider of this
 * type as its first, logging argument.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class LogInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  @Override
  public Interceptor get() {
    return provideInstance();
  }

  public LogInterceptorFactory(NetworkModule module) {  
    this.module = module;
  }

  public Interceptor provideInstance() {
    return provideFromModule(module);
  }

  public static Interceptor provideFromModule(NetworkModule module) {
    return provideChecked(module);
  }

  /**
   * Does the same as the constructor, offered as a static creator for wiring code.
   */
  public static LogInterceptorFactory create(NetworkModule module) {
    return new LogInterceptorFactory(module);
  }

  public static Interceptor provideChecked(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
