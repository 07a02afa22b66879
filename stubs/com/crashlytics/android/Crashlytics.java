/*
 * Stand-in for the crash-reporting kit the app starts the analytics service with; crashes are
 * recorded by com.cs.crash.CrashHandler.
 */
package com.crashlytics.android;

public class Crashlytics {
}
