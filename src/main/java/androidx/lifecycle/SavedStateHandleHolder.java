package androidx.lifecycle;

import java.util.Map;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

/**
 * Holds a SavedStateHandleState built from the given state, or from an empty map.
 */
public final class SavedStateHandleHolder {
   public final SavedStateHandleState a;

   public SavedStateHandleHolder() {
      new LinkedHashMap<>();
      this.a = new SavedStateHandleState(MapsKt.emptyMap());
   }

   public SavedStateHandleHolder(Map initialState) {
      new LinkedHashMap<>();
      this.a = new SavedStateHandleState(initialState);
   }
}
