package telravan.belrazo.ixratix.moxtrablr.com.ixratix.prefs;

import android.content.Context;

public abstract class BooleanPrefWriter {

   /**
    * Stores z under key str2 in preference file str opened with mode i. The write is applied
    * asynchronously.
    */
   public static void write(Context context, String str, int i, String str2, boolean z) {
      context.getSharedPreferences(str, i).edit().putBoolean(str2, z).apply();
   }
}
