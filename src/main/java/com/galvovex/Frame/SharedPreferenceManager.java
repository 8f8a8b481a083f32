package com.galvovex.Frame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (login state, session cookie, current patient).
 */
public class SharedPreferenceManager {
    private final SharedPreferences sp;

    protected SharedPreferenceManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("zyb", Context.MODE_PRIVATE);
    }

    /** The platform keeps one SharedPreferences per name, so every instance sees the same values. */
    public static SharedPreferenceManager instance(Context context) {
        return new SharedPreferenceManager(context);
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
