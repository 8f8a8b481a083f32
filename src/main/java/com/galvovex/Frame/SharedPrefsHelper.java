package com.galvovex.Frame;

import android.content.Context;

/**
 * The old screens' name for the app's stored settings.
 */
public class SharedPrefsHelper extends SharedPreferenceManager {
    private static SharedPrefsHelper instance;

    private SharedPrefsHelper(Context context) {
        super(context);
    }

    public static synchronized SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsHelper(context);
        }
        return instance;
    }

    public void save(String key, String value) {
        setString(key, value);
    }
}
