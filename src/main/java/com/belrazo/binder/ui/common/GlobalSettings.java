/*
 * Reads, writes and deletes typed values by key in the "belrazo_cfg" preferences. Most methods get
 * the preferences through ApplicationDelegate.getPrefs; the overloads taking a Context ask that
 * context directly. When no preferences object comes back, writes and deletes do nothing. In that
 * case reads return a fixed fallback (null, 0 or false), not the caller's default.
 */
package com.belrazo.binder.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrazo.binder.ui.app.ApplicationDelegate;

/**
 * Static access to the private "belrazo_cfg" preferences file. Writes use commit(), which blocks
 * the caller until the change is stored.
 */
public class GlobalSettings {

    /**
     * Key under which the file view mode is stored.
     */
    public static final String K_FILE_VIEW_MODE = "file_view_mode";

    /**
     * Removes the key; no-op when the preferences are unavailable.
     */
    public static void delete(String key) {
        SharedPreferences prefs = ApplicationDelegate.getPrefs("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        } // if
    }

    /**
     * If the preferences are unavailable this returns null, even when defaultValue is not null.
     */
    public static String read(String key, String defaultValue) {
        SharedPreferences prefs = ApplicationDelegate.getPrefs("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        } // if
        return null;
    }

    /**
     * The given context must not be null, since its getSharedPreferences is called directly.
     */
    public static String read(Context  context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        } // if
        return null;
    }

    /**
     * Returns 0 rather than defaultValue when the preferences are unavailable; a key holding a
     * non-int value makes getInt throw ClassCastException.
     */
    public static int read(String key, int defaultValue) {
        SharedPreferences prefs = ApplicationDelegate.getPrefs("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        } // if
        return 0;
    }

    /**
     * Returns false rather than defaultValue when the preferences are unavailable.
     */
    public static boolean read(String key, boolean defaultValue) {
        SharedPreferences prefs = ApplicationDelegate.getPrefs("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        } // if
        return false;
    }

    public static void write(String key, String value) {

        SharedPreferences prefs = ApplicationDelegate.getPrefs("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } // if
    }

    /**
     * Per SharedPreferences, writing a null value removes the key, which LocaleManager relies on
     * when no country is set.
     */
    public static void write(Context context, String key, String value) {

        SharedPreferences prefs = context.getSharedPreferences("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } // if
    }

    public static void write(String key, int value) {

        SharedPreferences prefs = ApplicationDelegate.getPrefs("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } // if
    }

    public static void write(String key, boolean value) {

        SharedPreferences prefs = ApplicationDelegate.getPrefs("belrazo_cfg", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } // if
    }
}
