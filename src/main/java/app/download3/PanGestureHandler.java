/*
 * Installs tap detection on a pointer input scope. Each detected tap goes to a new PanDragHandler
 * built from this handler's size and document state. The coroutine result is passed through
 * unchanged while suspended and becomes Unit once detection returns.
 */
package app.download3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.gestures.TapGestures;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import pdf.PdfDocumentState;

public final class PanGestureHandler implements PointerInputEventHandler {
   public final PdfDocumentState state;
   public final long size;

   public PanGestureHandler(long size, PdfDocumentState state) {
      this.state = state;
      this.size = size;
   }

   @Override
   public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
      // A fresh PanDragHandler is built each time the pointer block runs, so taps always see the
      // current size and state fields.
      Object result = TapGestures.detectTapGestures(pointerScope, new PanDragHandler(this.size, this.state), null, continuation, 14);
      if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
         result = Unit.INSTANCE;
      }

      return result;
   }
}
