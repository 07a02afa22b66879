/*
 * Stand-in for the analytics service under the short names the app calls: b.c() is the Answers
 * instance, a(event) logs any of its events.
 */
package com.crashlytics.android.a;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class b extends Answers {
    private static final b instance = new b();

    public static b c() {
        return instance;
    }

    public void a(CustomEvent event) {
        logCustom(event);
    }
}
