/*
 * Stand-in for the Tasks API (not served here as a usable jar): told why a task failed.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
