package androidx.lifecycle;

import java.util.Map;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

/**
 * Holds a c1_2 built from the given state, or from an empty map.
 */
public final class s0_2 {
   public final c1_2 a;

   public s0_2() {
      new LinkedHashMap<>();
      this.a = new c1_2(MapsKt.emptyMap());
   }

   public s0_2(Map initialState) {
      new LinkedHashMap<>();
      this.a = new c1_2(initialState);
   }
}
