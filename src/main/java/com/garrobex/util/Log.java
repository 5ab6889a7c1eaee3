/*
 * Each method passes its arguments unchanged to the android.util.Log method of the same name and
 * returns that method's result.
 */
package com.garrobex.util;

/**
 * Thin layer over {@link android.util.Log} for the library's log calls.
 */
public final class Log {

    /**
     * Only static methods, so no instances.
     */
    private Log() {
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, msg, tr);
    }

    /**
     * Unlike d and e, wtf reports a failure that should never happen, and depending on system
     * settings it may end the process.
     */
    public static int wtf(String tag, String msg) {
        return android.util.Log.wtf(tag, msg);
    }

    public static int wtf(String tag, Throwable tr) {
        return android.util.Log.wtf(tag, tr);
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        return android.util.Log.wtf(tag, msg, tr);
    }
}
