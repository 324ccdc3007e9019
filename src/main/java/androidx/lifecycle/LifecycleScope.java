/*
 * Ties a coroutine context's job to a lifecycle by cancelling the job when the lifecycle is
 * DESTROYED, either at construction or on a later state change. Changes arrive only after
 * something else registers this scope as an observer.
 */
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class LifecycleScope implements LifecycleEventObserver, CoroutineScope {
   public final CoroutineContext b;
   public final Lifecycle a;

   public LifecycleScope(Lifecycle lifecycle, CoroutineContext coroutineContext) {
      this.a = lifecycle;
      this.b = coroutineContext;
      if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
         JobKt.cancel(coroutineContext, null);
      }
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Lifecycle lifecycle = this.a;
      // DESTROYED is the lowest state, so this test passes only for DESTROYED; the scope then
      // stops observing and cancels the job.
      if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
         lifecycle.removeObserver(this);
         JobKt.cancel(this.b, null);
      }
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.b;
   }
}
