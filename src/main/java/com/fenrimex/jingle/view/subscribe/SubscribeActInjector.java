package com.fenrimex.jingle.view.subscribe;

import com.fenrimex.jingle.adapter.SubscribeDateAdapter;
import com.fenrimex.jingle.adapter.SubscribeTimeAdapter;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;
import java.util.Calendar;
import java.util.List;

/**
 * Sets the members of SubscribeAct that DaggerAppComponent supplies.
 */
public final class SubscribeActInjector {
  public static void injectDateAdapter(SubscribeAct instance, SubscribeDateAdapter value) {
    instance.mDateAdapter = value;
  }

  public static void injectTimeAdapter(SubscribeAct instance, SubscribeTimeAdapter value) {
    instance.mTimeAdapter = value;
  }

  public static void injectDayTimeList(SubscribeAct instance, List<Calendar> value) {
    instance.mDateList = value;
  }

  public static void injectCoreService(SubscribeAct instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
