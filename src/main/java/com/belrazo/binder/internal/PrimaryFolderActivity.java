/*
 * Reads the primary folder path from the default shared preferences, falling back to a string
 * resource and then to the root "/", and removes one trailing separator. The key literal used when
 * reading matches PRIMARY_FOLDER.
 */
package com.belrazo.binder.internal;

import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;

import java.io.File;

public abstract class PrimaryFolderActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public static final String SEPARATOR = File.separator;
    public static final String PRIMARY_FOLDER = "pref_key_primary_folder";

    public static String getPrimaryFolder(FragmentActivity activity)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String key = "pref_key_primary_folder";
        String defl = activity.getString(R.string.default_primary_folder);
        String ret = prefs.getString(key, defl);
        if(TextUtils.isEmpty(ret))
        {
            // Covers both a stored empty value and an empty default resource.
            ret = "/";
        }
        int len = ret.length();
        // Only one trailing separator is removed, and a path of length 1 is kept. For example,
        // "/docs/" becomes "/docs", while "/" stays "/".
        if(len > 1 && SEPARATOR.equals(ret.substring(len - 1)))
        {
            ret = ret.substring(0, len - 1);
        }
        return ret;
    }
}
