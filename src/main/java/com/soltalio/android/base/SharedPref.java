package com.soltalio.android.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings.
 */
public class SharedPref {
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);
    }

    public static SharedPref get() {
        return new SharedPref(App.get());
    }

    /**
     * The stored value, or null when the key was never put.
     */
    public Object get(String key) {
        return preferences.getAll().get(key);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
