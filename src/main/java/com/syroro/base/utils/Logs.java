/*
 * Writes warning and info messages under one fixed log tag.
 */
package com.syroro.base.utils;

import android.util.Log;

/**
 * Log wrapper.
 */
public class Logs {

    private static final String TAG = "engilsh";

    public static void w(Object msg) {
        // String.valueOf turns a null message into the text null instead of failing.
        Log.w(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
