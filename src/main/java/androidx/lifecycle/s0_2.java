package androidx.lifecycle;

import builders.StateMap;
import collections.EmptyMap;

import java.util.LinkedHashMap;

/**
 * Holds a c1_2 built from the given state, or from an empty map.
 */
public final class s0_2 {
   public final c1_2 a;

   public s0_2() {
      new LinkedHashMap<>();
      this.a = new c1_2(EmptyMap.INSTANCE);
   }

   public s0_2(StateMap initialState) {
      new LinkedHashMap<>();
      this.a = new c1_2(initialState);
   }
}
