package com.cs.crash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.cs.logging.ExceptionLogger;

/**
 * Records every exception the app logs, and every uncaught one, with its stack trace. An uncaught
 * exception is then handed on to the handler this one replaced.
 */
public class CrashHandler extends ExceptionLogger implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    private Thread.UncaughtExceptionHandler previous = null;

    public CrashHandler(Activity activity) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A handler set by an earlier activity is replaced, not chained, so a crash is recorded once.
        previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void logException(Context ctx, Exception ex, boolean global) {
        Log.e(TAG, (global ? "global: " : "") + Log.getStackTraceString(ex));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "crash in " + thread.getName() + ": " + Log.getStackTraceString(ex));
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
