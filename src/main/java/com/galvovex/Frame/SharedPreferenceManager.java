package com.galvovex.Frame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (login state, session cookie, current patient).
 */
public class SharedPreferenceManager {
    private static SharedPreferenceManager instance;
    private final SharedPreferences sp;

    protected SharedPreferenceManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("zyb", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceManager instance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceManager(context);
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
