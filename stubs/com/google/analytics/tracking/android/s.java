/*
 * Stand-in for the Google Analytics v3 SDK (not served by any registry): only the members this
 * app calls, keeping what it is given and sending nothing.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

/** Uncaught-exception handler: reports nothing and hands the throwable on to the one it wraps. */
public class s implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler original;

    public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler original, Context context) {
        this.original = original;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (original != null) {
            original.uncaughtException(thread, throwable);
        }
    }
}
