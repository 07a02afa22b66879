/*
 * Stand-in for the analytics service's event (the service itself can't be had here): an event of a
 * kind, with a name and attributes, that Answers writes to the Android log.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    protected final String kind;
    protected String name;
    protected final Map<String, String> attributes = new LinkedHashMap<String, String>();

    public CustomEvent(String name) {
        this("Custom", name);
    }

    protected CustomEvent(String kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return kind + " " + name + " " + attributes;
    }
}
