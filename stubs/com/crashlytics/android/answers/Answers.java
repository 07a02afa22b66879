/*
 * Stand-in for the analytics service (it can't be had here): each event is written to the Android
 * log under the tag "Answers", with its kind, name and attributes.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    public static final String TAG = "Answers";

    private static Answers instance;

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, event.toString());
    }

    public void logContentView(ContentViewEvent event) {
        Log.i(TAG, event.toString());
    }

    public void logShare(ShareEvent event) {
        Log.i(TAG, event.toString());
    }
}
