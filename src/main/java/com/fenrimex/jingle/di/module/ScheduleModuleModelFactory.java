/*
 * Produces CourseScheduleContract.Model from a CourseScheduleModel through
 * ScheduleModule.provideModel. This module and contract are separate types from
 * ScheduleClassModule and ScheduleClassContract. get runs provideInstance, which takes one
 * CourseScheduleModel from the provider and gives it to proxyProvideModel. Each get repeats both
 * the lookup and the module call.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.course_schedule.CourseScheduleContract;
import com.fenrimex.jingle.di.ScheduleModule;
import com.fenrimex.jingle.model.CourseScheduleModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CourseScheduleContract.Model through ScheduleModule.provideModel.
 */
public final class ScheduleModuleModelFactory implements Factory<CourseScheduleContract.Model> {
  private final ScheduleModule module;

  private final Provider<CourseScheduleModel> modelProvider;

  public ScheduleModuleModelFactory(ScheduleModule module, Provider<CourseScheduleModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CourseScheduleContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CourseScheduleContract.Model provideInstance(ScheduleModule module, Provider<CourseScheduleModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ScheduleModuleModelFactory create(ScheduleModule module, Provider<CourseScheduleModel> modelProvider) {
    return new ScheduleModuleModelFactory(module, modelProvider);
  }

  public static CourseScheduleContract.Model proxyProvideModel(ScheduleModule module, CourseScheduleModel model) {
    // checkNotNull rejects a null from provideModel with a NullPointerException carrying this
    // message, instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
