package telravan.belrazo.ixratix.moxtrablr.com.ixratix.prefs;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public abstract class StringPrefWriter {

   /**
    * Stores str3 under key str2 in the preferences selected by str. apply writes asynchronously.
    */
   public static void write(Context context, String str, String str2, String str3) {
      PreferenceManager.getSharedPreferences(context, str).edit().putString(str2, str3).apply();
   }
}
