/*
 * Saves SharedPreferences edits through Editor.apply, looked up by reflection once when the class
 * loads. It falls back to a synchronous commit if the lookup failed or the call throws.
 */
package com.belrazo.binder.internal;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SharedPreferencesCompat {

   public static final Method applyMethod;

   static {
      Method method = null;
      try {
         method = SharedPreferences.Editor.class.getMethod("apply");
      } catch (NoSuchMethodException e) {
         e.printStackTrace();
      }
      // The field is assigned once here and stays null if apply was not found.
      applyMethod = method;
   }

   public static void applyOrCommit(SharedPreferences.Editor editor) {
      try {
         if (applyMethod != null) {
            applyMethod.invoke(editor);
            // Returning here skips commit, so a successful apply is not followed by a second
            // write.
            return;
         }
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      } catch (InvocationTargetException e) {
         e.printStackTrace();
      }
      // Reached when applyMethod is null or any of the caught exceptions occurred.
      editor.commit();
   }
}
