package androidx.lifecycle;

import coroutines.CoroutineContext;
import scope.CoroutineScope;
import scope.Coroutines;

public final class s_2 implements v_2, CoroutineScope {
   public final CoroutineContext b;
   public final q_2 a;

   public s_2(q_2 lifecycle, CoroutineContext coroutineContext) {
      this.a = lifecycle;
      this.b = coroutineContext;
      // Created on an already destroyed lifecycle, the scope is cancelled from the start.
      if (((z_2) lifecycle).d == p_2.DESTROYED) {
         Coroutines.cancel(coroutineContext, null);
      }
   }

   @Override
   public final void b(x_2 source, o_2 event) {
      q_2 lifecycle = this.a;
      // At or below DESTROYED, it stops observing before cancelling, so later events never reach a
      // cancelled scope.
      if (((z_2) lifecycle).d.compareTo(p_2.DESTROYED) <= 0) {
         lifecycle.b(this);
         Coroutines.cancel(this.b, null);
      }
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.b;
   }
}
