/*
 * Stand-in for the Tasks API (not served here as a usable jar): told a task's result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
