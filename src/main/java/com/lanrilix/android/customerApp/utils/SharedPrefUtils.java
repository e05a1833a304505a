/*
 * Reads and writes string values in one private preferences file named by PREFERENCES. getInstance
 * builds a new wrapper on each call, and every wrapper shares that same file.
 */
package com.lanrilix.android.customerApp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The passenger's stored settings, such as the e-mail and password of the last login. */
public final class SharedPrefUtils {
    private static final String PREFERENCES = "customerApp";
    private final SharedPreferences mPreferences;

    private SharedPrefUtils(Context context) {
        // The application context is used, so holding a wrapper does not keep an activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static SharedPrefUtils getInstance(Context context) {
        return new SharedPrefUtils(context);
    }

    public void setValue(String key, String value) {
        // apply saves in the background, yet a following getStringValue already sees the new
        // value.
        mPreferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }
}
