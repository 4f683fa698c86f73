/*
 * Installs a default uncaught exception handler for all threads that logs each throwable and its
 * thread's name under the package name, then passes it to the handler that was the default before.
 */
package com.melverio.soccer;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was installed before.
 */
public class ErrorHandler implements Thread.UncaughtExceptionHandler {

    private final String tag;
    private final Thread.UncaughtExceptionHandler previous;

    private ErrorHandler(String tag, Thread.UncaughtExceptionHandler previous) {
        this.tag = tag;
        this.previous = previous;
    }

    public static void register(Activity activity) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping an existing ErrorHandler keeps repeated registration from nesting one inside
        // another and logging the same exception twice.
        if (!(current instanceof ErrorHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ErrorHandler(activity.getPackageName(), current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e(tag, "uncaught exception in thread " + thread.getName(), error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
