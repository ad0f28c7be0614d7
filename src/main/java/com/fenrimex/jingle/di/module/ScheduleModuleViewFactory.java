/*
 * Resolves CourseScheduleContract.View from a ScheduleAct: get calls provideInstance, which takes
 * the ScheduleAct from the provider and hands it to proxyProvideView for
 * ScheduleModule.provideView. The constructor and create only store the module and provider. No
 * view is cached, so each get asks the provider again.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.course_schedule.CourseScheduleContract;
import com.fenrimex.jingle.business.course_schedule.ScheduleAct;
import com.fenrimex.jingle.di.ScheduleModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CourseScheduleContract.View through ScheduleModule.provideView.
 */
public final class ScheduleModuleViewFactory implements Factory<CourseScheduleContract.View> {
  private final ScheduleModule module;

  private final Provider<ScheduleAct> viewProvider;

  public ScheduleModuleViewFactory(ScheduleModule module, Provider<ScheduleAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public CourseScheduleContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static CourseScheduleContract.View provideInstance(ScheduleModule module, Provider<ScheduleAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static ScheduleModuleViewFactory create(ScheduleModule module, Provider<ScheduleAct> viewProvider) {
    return new ScheduleModuleViewFactory(module, viewProvider);
  }

  public static CourseScheduleContract.View proxyProvideView(ScheduleModule module, ScheduleAct view) {
    // A null from provideView throws NullPointerException with the message below rather than
    // injecting a missing view.
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
