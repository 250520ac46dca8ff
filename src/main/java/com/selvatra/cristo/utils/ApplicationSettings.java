/*
 * Gives static access to the app's default shared preferences: init stores them from the
 * application context, and read then returns a string, or defValue when the key is absent.
 */
package com.selvatra.cristo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ApplicationSettings {
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String read(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
