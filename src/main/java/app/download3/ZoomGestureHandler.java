/*
 * Pointer input handler that runs the transform gesture loop over a PdfDocumentState. For each
 * gesture it builds a TransformGestureBlock wrapping a ZoomScaleHandler, which receives this
 * handler's state, size and coroutine scope. Mode 0 selects the handler branch that changes zoom
 * as well as pan; any other mode selects the branch that only pans. The coroutine result is
 * returned as is when suspended and as Unit otherwise.
 */
package app.download3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.gestures.GestureLoops;
import app.gestures.TransformGestureBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import pdf.PdfDocumentState;

public final class ZoomGestureHandler implements PointerInputEventHandler {
   /**
    * Only 0 is matched explicitly. Every other value falls to the default branch and builds the
    * handler with mode 1.
    */
   public final int mode;
   public final PdfDocumentState state;
   public final long size;
   public final CoroutineScope scope;

   public ZoomGestureHandler(PdfDocumentState state, long size, CoroutineScope scope, int mode) {
      this.mode = mode;
      this.state = state;
      this.size = size;
      this.scope = scope;
   }

   @Override
   public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
      Object unit;
      Object result;
      CoroutineSingletons suspended;
      switch (this.mode) {
         case 0:
            result = GestureLoops.awaitEachGesture(pointerScope, new TransformGestureBlock(new ZoomScaleHandler(this.state, this.size, this.scope, 0), null), continuation);
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            unit = Unit.INSTANCE;
            if (result != suspended) {
               result = unit;
            }

            // Because of the substitution above, the result is either the suspension marker, which
            // must go back to the coroutine machinery, or Unit.
            if (result == suspended) {
               return result;
            }

            return unit;
         default:
            result = GestureLoops.awaitEachGesture(pointerScope, new TransformGestureBlock(new ZoomScaleHandler(this.state, this.size, this.scope, 1), null), continuation);
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            unit = Unit.INSTANCE;
            if (result != suspended) {
               result = unit;
            }

            if (result == suspended) {
               return result;
            }

            return unit;
      }
   }
}
