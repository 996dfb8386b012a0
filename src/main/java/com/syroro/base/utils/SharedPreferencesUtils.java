/*
 * Static put and get wrappers over one private preferences file; every call fetches that file
 * again by name from the given context.
 */
package com.syroro.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one preferences file, so they survive a restart.
 */
public class SharedPreferencesUtils {

    /**
     * All keys share this one file, so one key written with two types overwrites the earlier
     * value.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk before it returns, so the value is stored once the call ends, at
        // the cost of blocking the calling thread.
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue is returned when the key is absent; a key stored with another type makes the
        // getter throw ClassCastException.
        return getSp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }
}
