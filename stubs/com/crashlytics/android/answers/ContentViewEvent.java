/*
 * Stand-in for the analytics service's content-view event: the content's name, type and id.
 */
package com.crashlytics.android.answers;

public class ContentViewEvent extends CustomEvent {
    public ContentViewEvent() {
        super("ContentView", null);
    }

    public ContentViewEvent putContentName(String contentName) {
        name = contentName;
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        putCustomAttribute("contentType", contentType);
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        putCustomAttribute("contentId", contentId);
        return this;
    }
}
