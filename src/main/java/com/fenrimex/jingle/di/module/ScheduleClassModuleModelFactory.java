/*
 * Yields ScheduleClassContract.Model from a CourseClassScheduleModel by way of
 * ScheduleClassModule.provideModel. get calls provideInstance, which takes one
 * CourseClassScheduleModel from the provider and hands it to proxyProvideModel. The static methods
 * let code skip the factory object: provideInstance needs a module and a provider, while
 * proxyProvideModel needs a module and a model already obtained. No result is cached.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassContract;
import com.fenrimex.jingle.di.ScheduleClassModule;
import com.fenrimex.jingle.model.CourseClassScheduleModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ScheduleClassContract.Model through ScheduleClassModule.provideModel.
 */
public final class ScheduleClassModuleModelFactory implements Factory<ScheduleClassContract.Model> {
  private final ScheduleClassModule module;

  private final Provider<CourseClassScheduleModel> modelProvider;

  public ScheduleClassModuleModelFactory(ScheduleClassModule module, Provider<CourseClassScheduleModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ScheduleClassContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ScheduleClassContract.Model provideInstance(ScheduleClassModule module, Provider<CourseClassScheduleModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ScheduleClassModuleModelFactory create(ScheduleClassModule module, Provider<CourseClassScheduleModel> modelProvider) {
    return new ScheduleClassModuleModelFactory(module, modelProvider);
  }

  public static ScheduleClassContract.Model proxyProvideModel(ScheduleClassModule module, CourseClassScheduleModel model) {
    // A null from provideModel becomes a NullPointerException with this message, so this method
    // never returns null.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
