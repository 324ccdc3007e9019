package telravan.belrazo.ixratix.moxtrablr.com.ixratix.prefs;

import android.content.Context;

public abstract class BooleanPrefWriter {

   /**
    * Stores value under key in preference file fileName opened with mode. The write is applied
    * asynchronously.
    */
   public static void write(Context context, String fileName, int mode, String key, boolean value) {
      context.getSharedPreferences(fileName, mode).edit().putBoolean(key, value).apply();
   }
}
