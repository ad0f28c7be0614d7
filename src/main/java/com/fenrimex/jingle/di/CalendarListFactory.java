package com.fenrimex.jingle.di;

import java.util.Calendar;
import java.util.List;

/**
 * Supplies the List<Calendar> from SubscribeBridge.upcomingDays() and takes no other dependency.
 */
public final class CalendarListFactory implements dagger.internal.Factory<List<Calendar>> {
  private SubscribeBridge module;

  @Override
  public List<Calendar> get() { return resolve(); }

  public List<Calendar> resolve() {
    return provideList(module);
  }

  public static List<Calendar> provideList(SubscribeBridge module) {
    return provideValue(module);
  }

  public static List<Calendar> provideValue(SubscribeBridge module) {
    // A null list throws NullPointerException, but an empty list passes through.
    return dagger.internal.Preconditions.checkNotNull(module.upcomingDays(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
