/*
 * Supplies ScheduleClassContract.View from a ScheduleClassAct. get calls provideInstance, which
 * obtains the ScheduleClassAct from the provider and passes it to proxyProvideView, where
 * ScheduleClassModule.provideView produces the view. ScheduleClassModuleModelFactory supplies the
 * matching ScheduleClassContract.Model through the same module type. Every get repeats the lookup.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassAct;
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassContract;
import com.fenrimex.jingle.di.ScheduleClassModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ScheduleClassContract.View through ScheduleClassModule.provideView.
 */
public final class ScheduleClassModuleViewFactory implements Factory<ScheduleClassContract.View> {
  private final ScheduleClassModule module;

  private final Provider<ScheduleClassAct> viewProvider;

  public ScheduleClassModuleViewFactory(ScheduleClassModule module, Provider<ScheduleClassAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ScheduleClassContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static ScheduleClassContract.View provideInstance(ScheduleClassModule module, Provider<ScheduleClassAct> viewProvider) {
    // The provider is queried before the module, so a failure in obtaining the ScheduleClassAct
    // stops the chain before provideView runs.
    return proxyProvideView(module, viewProvider.get());
  }

  public static ScheduleClassModuleViewFactory create(ScheduleClassModule module, Provider<ScheduleClassAct> viewProvider) {
    return new ScheduleClassModuleViewFactory(module, viewProvider);
  }

  public static ScheduleClassContract.View proxyProvideView(ScheduleClassModule module, ScheduleClassAct view) {
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
