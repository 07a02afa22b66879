/*
 * Stand-in for the analytics service's share event: a gives what was shared.
 */
package com.crashlytics.android.a;

import com.crashlytics.android.answers.CustomEvent;

public class ai extends CustomEvent {
    public ai() {
        super("Share", null);
    }

    public ai a(String method) {
        putCustomAttribute("method", method);
        return this;
    }
}
