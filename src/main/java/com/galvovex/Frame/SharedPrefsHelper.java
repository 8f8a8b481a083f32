package com.galvovex.Frame;

import android.content.Context;

/**
 * The old screens' name for the app's stored settings.
 */
public class SharedPrefsHelper extends SharedPreferenceManager {
    private SharedPrefsHelper(Context context) {
        super(context);
    }

    public static SharedPrefsHelper getInstance(Context context) {
        return new SharedPrefsHelper(context);
    }

    public void save(String key, String value) {
        setString(key, value);
    }
}
