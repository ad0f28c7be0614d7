/*
 * Supplies a List<Calendar> by calling SubscribeModule.upcomingDays on every get(), so each call
 * yields a new list built from the current time.
 */
package com.fenrimex.jingle.di.module;

import java.util.Calendar;
import java.util.List;

public final class SubscribeModuleCalendarListFactory implements dagger.internal.Factory<List<Calendar>> {
  private SubscribeModule module;

  public SubscribeModuleCalendarListFactory(SubscribeModule module) { this.module = module; }

  @Override
  public List<Calendar> get() { return resolve(); }

  public List<Calendar> resolve() {
    return provideList(module);
  }

  public static List<Calendar> provideList(SubscribeModule module) {
    return proxyProvideCalendarList(module);
  }

  public static List<Calendar> proxyProvideCalendarList(SubscribeModule module) {
    // upcomingDays returns the result of map, which is never null, so with the shown module this
    // check does not fire.
    return dagger.internal.Preconditions.checkNotNull(module.upcomingDays(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
