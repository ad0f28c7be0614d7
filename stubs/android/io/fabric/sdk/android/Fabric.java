// Stand-in for Fabric's io.fabric.sdk.android.Fabric: takes the given kits and starts none, so nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
