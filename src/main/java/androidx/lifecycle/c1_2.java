package androidx.lifecycle;

import java.util.Map;

/**
 * The state behind s0_2 (the app's copy of SavedStateHandle): the key-value pairs it starts with,
 * and f, the provider that hands them to the saved-state registry.
 */
public final class c1_2 {
   public final SavedStateHandle handle;
   public final Object f;

   public c1_2(Map initialState) {
      this.handle = new SavedStateHandle(initialState);
      this.f = this.handle.savedStateProvider();
   }
}
