/*
 * Stand-in for the analytics service's custom event under its short name: a(key, value) puts an
 * attribute.
 */
package com.crashlytics.android.a;

import com.crashlytics.android.answers.CustomEvent;

public class n extends CustomEvent {
    public n(String name) {
        super(name);
    }

    public n a(String key, String value) {
        putCustomAttribute(key, value);
        return this;
    }
}
