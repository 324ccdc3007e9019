/*
 * Links a saved-state key to a holder. Attaching registers the holder's provider under the key and
 * starts observing the lifecycle. ON_DESTROY stops the observing and allows a new attach.
 */
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

public final class SavedStateHandleRegistration implements LifecycleEventObserver, AutoCloseable {
   public boolean c;
   public final String a;
   public final SavedStateHandleHolder b;

   public SavedStateHandleRegistration(String key, SavedStateHandleHolder handle) {
      this.a = key;
      this.b = handle;
   }

   public final void a(SavedStateRegistry registry, Lifecycle lifecycle) {
      // c is cleared only on ON_DESTROY, so a second attach before then throws instead of
      // registering the same key again.
      if (this.c) {
         throw new IllegalStateException("Already attached to lifecycleOwner");
      } else {
         this.c = true;
         lifecycle.addObserver(this);
         SavedStateProvider provider = (SavedStateProvider) this.b.a.f;
         registry.registerSavedStateProvider(this.a, provider);
      }
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      if (event == Lifecycle.Event.ON_DESTROY) {
         this.c = false;
         source.getLifecycle().removeObserver(this);
      }
   }

   @Override
   public final void close() {
   }
}
