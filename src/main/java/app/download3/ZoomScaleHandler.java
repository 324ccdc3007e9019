/*
 * Handles one transform gesture step for a PDF view. It receives centroid, pan, zoom change and
 * rotation, and in mode 0 it first scales and clamps the zoom. Both modes then compute a
 * ScrollDelta from the pan, apply the resulting scroll offset at once, and launch an
 * OffsetSettleJob on the shared coroutine scope with that same delta.
 */
package app.download3;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;
import app.geometry.Offset;
import kotlin.ranges.RangesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

import pdf.PdfDocumentState;

public final class ZoomScaleHandler implements Function4 {
   public final int mode;
   public final PdfDocumentState state;
   public final long size;
   public final CoroutineScope scope;

   public ZoomScaleHandler(PdfDocumentState state, long size, CoroutineScope scope, int mode) {
      this.mode = mode;
      this.state = state;
      this.size = size;
      this.scope = scope;
   }

   @Override
   public final Object invoke(Object centroidArg, Object panArg, Object zoomArg, Object rotationArg) {
      Offset centroid = (Offset)centroidArg;
      Offset pan = (Offset)panArg;
      Float zoomChange = (Float)zoomArg;
      switch (this.mode) {
         case 0: {
            // pinch: scale the zoom as well as pan
            float zoomFactor = zoomChange;
            ((Float)rotationArg).getClass();
            PdfDocumentState document = this.state;
            if ((Boolean)(document.fitToScreen).getValue()) {
               // The zoom change is multiplied into the current zoom and kept within 1 to 5. For
               // example, zoom 4 with a 1.5 pinch gives 6, which is clamped to 5. Zoom only
               // changes while fitToScreen is true.
               float newZoom = RangesKt.coerceIn(document.getZoom() * zoomFactor, 1.0F, 5.0F);
               document.zoom.setFloatValue(newZoom);
            }

            // The delta is split from the pan before the offset is written, so it is based on the
            // document state before this step. The same delta object feeds both offsetAfter and
            // the settle job.
            ScrollDelta delta = OffsetSettleJob.split(pan.packedValue, document);
            long panValue = pan.packedValue;
            document.setScrollOffset(OffsetSettleJob.offsetAfter(document, this.size, panValue, delta));
            OffsetSettleJob settleJob = new OffsetSettleJob(document, delta, null, 0);
            // The settle job is launched, not awaited, so the gesture callback returns right away
            // after the offset update.
            CoroutineLauncher.launch(this.scope, null, null, settleJob, 3);
            break;
         }
         default: {
            // In this mode the zoom change and rotation are only checked as non-null, so the zoom
            // value never changes here.
            zoomChange.getClass();
            ((Float)rotationArg).getClass();
            long panValue = pan.packedValue;
            PdfDocumentState document = this.state;
            ScrollDelta delta = OffsetSettleJob.split(panValue, document);
            long currentPan = pan.packedValue;
            document.setScrollOffset(OffsetSettleJob.offsetAfter(document, this.size, currentPan, delta));
            OffsetSettleJob settleJob = new OffsetSettleJob(document, delta, null, 1);
            CoroutineLauncher.launch(this.scope, null, null, settleJob, 3);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
