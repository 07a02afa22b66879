/*
 * Stand-in for the Tasks API (not served here as a usable jar): a piece of work that runs later on
 * the main thread and then tells its listeners, the success ones with its result or the failure
 * ones with its exception.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<OnSuccessListener<? super T>>();
    private final List<OnFailureListener> failureListeners = new ArrayList<OnFailureListener>();

    public Task(final Callable<T> work) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = work.call();
                } catch (Exception e) {
                    for (OnFailureListener listener : failureListeners) {
                        listener.onFailure(e);
                    }
                    return;
                }
                for (OnSuccessListener<? super T> listener : successListeners) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        successListeners.add(listener);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }
}
