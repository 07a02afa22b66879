/*
 * Stand-in for the analytics service's content-view event: b names the content, c gives its type
 * and a its id.
 */
package com.crashlytics.android.a;

import com.crashlytics.android.answers.CustomEvent;

public class m extends CustomEvent {
    public m() {
        super("ContentView", null);
    }

    public m b(String contentName) {
        name = contentName;
        return this;
    }

    public m c(String contentType) {
        putCustomAttribute("contentType", contentType);
        return this;
    }

    public m a(String contentId) {
        putCustomAttribute("contentId", contentId);
        return this;
    }
}
