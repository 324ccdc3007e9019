package androidx.lifecycle;

import provider.StateProvider;
import registry.StateRegistry;

public final class t0_2 implements v_2, AutoCloseable {
   public boolean c;
   public final String a;
   public final s0_2 b;

   public t0_2(String key, s0_2 handle) {
      this.a = key;
      this.b = handle;
   }

   /**
    * May attach only once until ON_DESTROY clears c. It observes lifecycle and registers the
    * provider under key a.
    */
   public final void a(StateRegistry registry, q_2 lifecycle) {
      if (this.c) {
         throw new IllegalStateException("Already attached to lifecycleOwner");
      } else {
         this.c = true;
         lifecycle.a(this);
         StateProvider provider = (StateProvider) this.b.a.f;
         registry.registerProvider(this.a, provider);
      }
   }

   @Override
   public final void b(x_2 source, o_2 event) {
      if (event == o_2.ON_DESTROY) {
         // Clearing c allows a later attach.
         this.c = false;
         source.getLifecycle().b(this);
      }
   }

   @Override
   public final void close() {
   }
}
