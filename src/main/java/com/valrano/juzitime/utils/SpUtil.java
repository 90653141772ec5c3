/*
 * Wraps one private SharedPreferences file behind a lazily created single instance, offering
 * boolean and string reads and writes plus key removal. Each call fetches the preferences again
 * through BaseApplication.instance, so that field must be set before first use. Writes use
 * apply(), which changes the in-memory values at once and saves in the background without
 * reporting failure.
 */
package com.valrano.juzitime.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrano.juzitime.ui.base.BaseApplication;

/**
 * The app's one SharedPreferences file, always opened from the current BaseApplication.instance.
 */
public class SpUtil {
    private static final String SP_NAME = "juzitime_sp";

    private static final Singleton<SpUtil> singleton = new Singleton<SpUtil>() {
        @Override
        protected SpUtil create() {
            return new SpUtil();
        }
    };

    public static SpUtil getInstance() {
        return singleton.get();
    }

    private SpUtil() {
    }

    private SharedPreferences sp() {
        return BaseApplication.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
