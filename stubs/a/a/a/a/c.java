/*
 * Stand-in for the analytics service's start call, c.a(context, kits): it logs that the service
 * started with those kits.
 */
package a.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {
    public static void a(Context context, Object... kits) {
        Log.i("Answers", "started for " + context.getPackageName() + " with " + kits.length + " kit(s)");
    }
}
