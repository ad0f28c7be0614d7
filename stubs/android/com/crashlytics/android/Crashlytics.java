// Stand-in for com.crashlytics.android.Crashlytics: the crash-report kit; it sends no reports.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
