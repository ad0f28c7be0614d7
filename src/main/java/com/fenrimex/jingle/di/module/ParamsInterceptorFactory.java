/*
 * Supplies the parameter Interceptor by calling NetworkModule.provideParamsInterceptor on each
 * get(). OkHttpClientFactory takes a provider of this type as its second argument. No value is
 * cached here.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.NetworkModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class ParamsInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  @Override
  public Interceptor get() {
    return provideInstance();
  }

  public ParamsInterceptorFactory(NetworkModule module) {  
    this.module = module;
  }

  public Interceptor provideInstance() {
    return provideFromModule(module);
  }

  public static Interceptor provideFromModule(NetworkModule module) {
    return provideChecked(module);
  }

  public static ParamsInterceptorFactory create(NetworkModule module) {
    return new ParamsInterceptorFactory(module);
  }

  public static Interceptor provideChecked(NetworkModule module) {
    // A null interceptor from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideParamsInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
