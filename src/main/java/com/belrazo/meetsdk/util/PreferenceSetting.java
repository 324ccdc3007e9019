/*
 * Gives the SDK one shared store of int, boolean and String settings in a single private
 * SharedPreferences file. initWithContext must be called before use. While the context is null,
 * each read logs an error and returns the caller's default, and each write or delete logs an error
 * and does nothing. Every method looks the file up again by name, and every change is saved with
 * apply.
 */
package com.belrazo.meetsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrazo.util.Log;

public class PreferenceSetting {
    public static PreferenceSetting instance = null;
    private static final String PREF_NAME = "belrazo_meet_cfg";
    /**
     * Null until initWithContext is called; every method's null check depends on it.
     */
    public Context context;

    public static PreferenceSetting getInstance() {
        if (null == instance) {
            instance = new PreferenceSetting();
        }
        return instance;
    }

    public void initWithContext(Context context) {
        this.context = context;
    }

    public int read(String key, int defaultValue) {
        if (null == context) {
            Log.e(PreferenceSetting.class.getSimpleName(), "read key failed for context is null");
            return defaultValue;
        }
        // The same name always gives the same SharedPreferences object, so all methods share one
        // set of values.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (pref != null) {
            // getInt throws ClassCastException if the key holds a value of another type; the
            // boolean and String reads behave the same way.
            return pref.getInt(key, defaultValue);
        } else return defaultValue;
    }

    public void write(String key, int value) {
        if (null == context) {
            Log.e(PreferenceSetting.class.getSimpleName(), "write key failed for context is null");
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt(key, value);
            // apply updates the in-memory values at once and writes to disk in the background,
            // without reporting failure.
            edit.apply();
        }
    }

    public boolean read(String key, boolean defaultValue) {
        if (null == context) {
            Log.e(PreferenceSetting.class.getSimpleName(), "read key failed for context is null");
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getBoolean(key, defaultValue);
        } else return defaultValue;
    }

    public void write(String key, boolean value) {
        if (null == context) {
            Log.e(PreferenceSetting.class.getSimpleName(), "write key failed for context is null");
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean(key, value);
            edit.apply();
        }
    }

    public String read(String key, String defaultValue) {
        if (null == context) {
            Log.e(PreferenceSetting.class.getSimpleName(), "read key failed for context is null");
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (pref != null) {
            // A missing key returns defaultValue, which may be null; MXProxyInfoUtil relies on
            // this to detect credentials that were never saved.
            return pref.getString(key, defaultValue);
        } else return defaultValue;
    }

    public void write(String key, String value) {
        if (null == context) {
            Log.e(PreferenceSetting.class.getSimpleName(), "write key failed for context is null");
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(key, value);
            edit.apply();
        }
    }

    public void delete(String key) {
        if (null == context) {
            Log.e(PreferenceSetting.class.getSimpleName(), "delete key failed for context is null");
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor edit = pref.edit();
            // Removing a key that is not present changes nothing.
            edit.remove(key);
            edit.apply();
        }
    }
}
