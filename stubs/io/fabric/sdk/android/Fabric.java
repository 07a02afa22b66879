/*
 * Stand-in for the app-services starter, Fabric.with(context, kits): it logs that the services
 * started with those kits.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Object... kits) {
        Log.i("Answers", "started for " + context.getPackageName() + " with " + kits.length + " kit(s)");
    }
}
