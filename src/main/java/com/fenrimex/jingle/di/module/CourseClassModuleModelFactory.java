/*
 * Supplies CourseClassContract.Model to Dagger. get() takes a CourseClassModel from modelProvider
 * and passes it to CourseClassModule.asCourseClassModel, and it repeats both steps on every call.
 * Unlike the animation module factories, provideInstance here is static and takes the module and
 * the provider as arguments.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.course_class.CourseClassContract;
import com.fenrimex.jingle.model.CourseClassModel;

import javax.inject.Provider;

public final class CourseClassModuleModelFactory implements Factory<CourseClassContract.Model> {
  private CourseClassModule module;
  private Provider<CourseClassModel> modelProvider;

  public CourseClassModuleModelFactory(CourseClassModule module, Provider<CourseClassModel> modelProvider) { this.module = module; this.modelProvider = modelProvider; }

  @Override
  public CourseClassContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CourseClassContract.Model provideInstance(CourseClassModule module, Provider<CourseClassModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static CourseClassContract.Model proxyProvideModel(CourseClassModule module, CourseClassModel model) {
    // A null from asCourseClassModel throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.asCourseClassModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
