/*
 * Supplies CourseLevelContract.View to Dagger from a CourseLevelFragment. Each get() reads the
 * fragment from controllerProvider and hands it to CourseLevelModule.asBusinessView, keeping no
 * result between calls. The static methods take the module explicitly, so the same conversion can
 * run without building a factory.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.course_level.CourseLevelContract;
import com.fenrimex.jingle.business.course_level.CourseLevelFragment;

import javax.inject.Provider;

public final class CourseLevelModuleViewFactory implements Factory<CourseLevelContract.View> {
  private CourseLevelModule module;
  private Provider<CourseLevelFragment> controllerProvider;

  public CourseLevelModuleViewFactory(CourseLevelModule module, Provider<CourseLevelFragment> controllerProvider) { this.module = module; this.controllerProvider = controllerProvider; }

  @Override
  public CourseLevelContract.View get() {
    return provideInstance(module, controllerProvider);
  }

  public static CourseLevelContract.View provideInstance(CourseLevelModule module, Provider<CourseLevelFragment> controllerProvider) {
    return proxyProvideView(module, controllerProvider.get());
  }

  public static CourseLevelContract.View proxyProvideView(CourseLevelModule module, CourseLevelFragment controller) {
    // A null from asBusinessView throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.asBusinessView(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
