package telravan.belrazo.ixratix.moxtrablr.com.ixratix.prefs;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public abstract class StringPrefWriter {

   /**
    * Stores value under key in the preferences selected by prefName. apply writes asynchronously.
    */
   public static void write(Context context, String prefName, String key, String value) {
      PreferenceManager.getSharedPreferences(context, prefName).edit().putString(key, value).apply();
   }
}
