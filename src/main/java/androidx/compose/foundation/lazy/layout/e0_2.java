/*
 * Zero-argument callbacks over one MutableState, with the kind picking the action. Kind 0 calls
 * the stored factory and returns its LazyLayoutItemProvider. Kinds 1 and 3 set the state to false,
 * and kinds 2 and 4 set it to true. Any other kind wraps the stored function in a new
 * LazyListIntervalContent.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import qr.Unit;

public final class e0_2 implements es.a_2 {
   public final int a;
   public final MutableState b;

   public e0_2(MutableState state, int kind) {
      this.a = kind;
      this.b = state;
   }

   @Override
   public final Object invoke() {
      switch(this.a) {
         case 0:
            // The state is read on every call, so the factory currently stored is the one used.
            return (LazyLayoutItemProvider)((Function0)this.b.getValue()).invoke();
         case 1:
            this.b.setValue(false);
            return Unit.INSTANCE;
         case 2:
            this.b.setValue(true);
            return Unit.INSTANCE;
         case 3:
            this.b.setValue(false);
            return Unit.INSTANCE;
         case 4:
            this.b.setValue(true);
            return Unit.INSTANCE;
         default:
            return new LazyListIntervalContent((Function1)this.b.getValue());
      }
   }
}
