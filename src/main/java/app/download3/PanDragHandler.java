package app.download3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import app.geometry.Offset;
import app.unit.ConstraintsHelper;
import kotlin.ranges.RangesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pdf.PdfDocumentState;

/**
 * Tap handler that toggles zoom, and only while fitToScreen is true.
 */
public final class PanDragHandler implements Function1 {
   public final PdfDocumentState state;
   public final long size;

   public PanDragHandler(long size, PdfDocumentState state) {
      this.state = state;
      this.size = size;
   }

   @Override
   public final Object invoke(Object tapArg) {
      Offset tapPosition = (Offset)tapArg;
      PdfDocumentState document = this.state;
      MutableState fitToScreen = document.fitToScreen;
      MutableFloatState zoom = document.zoom;
      if ((Boolean)fitToScreen.getValue()) {
         if (document.getZoom() > 1.0F) {
            // zoomed in: reset zoom and pan
            zoom.setFloatValue(1.0F);
            long packedX = Float.floatToRawIntBits(0.0F);
            document.setScrollOffset(Float.floatToRawIntBits(0.0F) & 0xffffffffL | packedX << 32);
         } else {
            // zoom in around the tapped point
            zoom.setFloatValue(3.0F);
            long bounds = this.size;
            // Integer division, so an odd width of 1001 gives a half-width of 500.
            Number halfWidth = ConstraintsHelper.maxWidth(bounds) / 2;
            Number halfHeight = ConstraintsHelper.maxHeight(bounds) / 2;
            // Example: bounds 1000 x 2000 and a tap at (700, 1200) give dx = dy = 200. At zoom 3
            // this scales to 600, so the offset is (-600, -600). x is clamped to plus or minus
            // the full width, and y to plus or minus the full height.
            float dx = Float.intBitsToFloat((int)(tapPosition.packedValue >> 32)) - halfWidth.floatValue();
            float scaledX = RangesKt.coerceIn(document.getZoom() * dx, -(halfWidth.floatValue() * 2.0F), halfWidth.floatValue() * 2.0F);
            float dy = Float.intBitsToFloat((int)(tapPosition.packedValue & 0xffffffffL)) - halfHeight.floatValue();
            float scaledY = RangesKt.coerceIn(document.getZoom() * dy, -(halfHeight.floatValue() * 2.0F), halfHeight.floatValue() * 2.0F);
            long packedX = Float.floatToRawIntBits(-scaledX);
            document.setScrollOffset(Float.floatToRawIntBits(-scaledY) & 0xffffffffL | packedX << 32);
         }
      }

      return Unit.INSTANCE;
   }
}
