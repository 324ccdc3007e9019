package androidx.lifecycle;

import java.util.Map;

/**
 * The state behind SavedStateHandleHolder (the app's copy of SavedStateHandle): the key-value pairs it starts with,
 * and f, the provider that hands them to the saved-state registry.
 */
public final class SavedStateHandleState {
   public final SavedStateHandle handle;
   public final Object f;

   public SavedStateHandleState(Map initialState) {
      this.handle = new SavedStateHandle(initialState);
      this.f = this.handle.savedStateProvider();
   }
}
