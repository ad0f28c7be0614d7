/*
 * Exposes a GradeAct as GradeContract.View using GradeModule.provideView. get() calls
 * provideInstance, which obtains the activity from the provider and passes it to proxyProvideView.
 * That method asks the module for the view and rejects null with a NullPointerException. Only the
 * module and provider are held, so each request repeats both steps.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.grade.GradeAct;
import com.fenrimex.jingle.business.grade.GradeContract;
import com.fenrimex.jingle.di.GradeModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GradeContract.View through GradeModule.provideView.
 */
public final class GradeModuleViewFactory implements Factory<GradeContract.View> {
  private final GradeModule module;

  /**
   * Stored without being called, so building the factory does not require a GradeAct.
   */
  private final Provider<GradeAct> viewProvider;

  public GradeModuleViewFactory(GradeModule module, Provider<GradeAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public GradeContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static GradeContract.View provideInstance(GradeModule module, Provider<GradeAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static GradeModuleViewFactory create(GradeModule module, Provider<GradeAct> viewProvider) {
    return new GradeModuleViewFactory(module, viewProvider);
  }

  /**
   * Returns the module's view unchanged when it is non-null.
   */
  public static GradeContract.View proxyProvideView(GradeModule module, GradeAct view) {
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
