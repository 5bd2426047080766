/*
 * Writes error and info lines to Android's Log; String.valueOf turns a null message into the text
 * "null".
 */
package com.example.tinderbox.camper.utils;

import android.util.Log;

/**
 * The app's log, written to logcat.
 */
public class MyLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
