/*
 * Stand-in for the analytics service's share event: the method gives what was shared.
 */
package com.crashlytics.android.answers;

public class ShareEvent extends CustomEvent {
    public ShareEvent() {
        super("Share", null);
    }

    public ShareEvent putMethod(String method) {
        putCustomAttribute("method", method);
        return this;
    }
}
