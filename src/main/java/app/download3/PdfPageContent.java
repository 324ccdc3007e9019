/*
 * Composes one PDF page inside a BoxWithConstraints. It collects the page's bitmap flow, and once
 * a bitmap is present it shows it full width through a BitmapPainter that is remembered across
 * recompositions. Until then it draws a colored placeholder box that keeps the page's aspect ratio
 * at the available width. Each branch opens a replace group, and the branch not taken opens an
 * empty one, so the composer's group structure stays aligned when the page switches between
 * placeholder and image.
 */
package app.download3;

import android.graphics.Bitmap;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import pdf.Dimension;
import pdf.PdfPage;

public final class PdfPageContent implements Function3 {
   public final PdfPage state;
   public final int pageNumber;

   public PdfPageContent(PdfPage state, int pageNumber) {
      this.state = state;
      this.pageNumber = pageNumber;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      BoxWithConstraintsScope scope = (BoxWithConstraintsScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
      int flags = changed;
      // When bits 1 and 2 are both clear, the caller has not said whether the scope changed, so
      // the composer is asked: 4 marks it changed and 2 marks it unchanged.
      if ((changed & 6) == 0) {
         if (composer.changed(scope)) {
            flags = changed | 4;
         } else {
            flags = changed | 2;
         }
      }

      boolean shouldRender;
      // Work is skipped only when the bits under mask 19 read exactly 18. For example, changed = 0
      // with an unchanged scope gives flags = 2, and 2 & 19 = 2, so the page is still composed.
      if ((flags & 19) != 18) {
         shouldRender = true;
      } else {
         shouldRender = false;
      }

      int forceFlag = flags & 1;
      Composer composerImpl = composer;
      if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
         PdfPage page = this.state;
         ImageBitmap image;
         Bitmap bitmap;
         // The bitmap flow is collected as Compose state, so a new bitmap emitted for the page
         // triggers recomposition and a move from placeholder to image.
         bitmap = (Bitmap)v_2.j(page.bitmapFlow, composerImpl).getValue();
         if (bitmap != null) {
            image = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
         } else {
            image = null;
         }

         Modifier modifierBase = Modifier.Companion;
         if (image != null) {
            Bitmap pageBitmap = bitmap;
            composerImpl.startReplaceGroup(30040276);
            String description = "Pdf page number: " + this.pageNumber;
            Modifier imageModifier = SizeKt.fillMaxWidth(modifierBase, 1.0F);
            Alignment alignment = Alignment.Companion.getCenter();
            // The painter is keyed on the ImageBitmap instance, so a new bitmap from the flow
            // rebuilds it while recompositions with the same image reuse the remembered one.
            boolean imageChanged = composerImpl.changed(image);

            Object remembered = composerImpl.rememberedValue();
            // A new painter is built only when imageChanged is true or the remembered slot holds
            // Composer.Companion.getEmpty().
            if (imageChanged || remembered == Composer.Companion.getEmpty()) {
               int width = pageBitmap.getWidth();
               // bitmap size packed as width in the high and height in the low 32 bits
               long packedSize = pageBitmap.getHeight() & 0xffffffffL | (long)width << 32;
               // For an 800 x 1000 bitmap the packed size is (800 << 32) | 1000. It is computed
               // from the Android bitmap, not read back from the ImageBitmap.
               BitmapPainter painter = PdfPageDrawing.pagePainter(image, packedSize, 1);
               remembered = painter;
               composerImpl.updateRememberedValue(remembered);
            }

            // FillWidth scales the painter to the full-width modifier, and the description string
            // carries the page number for accessibility.
            ImageKt.Image((BitmapPainter)remembered, description, imageModifier, alignment, ContentScale.Companion.getFillWidth(), 1.0F, null, composerImpl, 24968, 0);
            composerImpl.endReplaceGroup();
         } else {
            composerImpl.startReplaceGroup(30040275);
            composerImpl.endReplaceGroup();
         }

         if (image == null) {
            // placeholder with the page's aspect ratio until the bitmap is ready
            composerImpl.startReplaceGroup(970813904);
            Modifier placeholderModifier = PdfPageDrawing.background(SizeKt.fillMaxWidth(modifierBase, 1.0F), PdfPageDrawing.PLACEHOLDER_COLOR);
            int maxWidth = PdfPageDrawing.maxWidth(scope);
            Dimension size = page.size;
            // For example, a 600 x 800 page at a max width of 1080 gives 800 / 600 * 1080 = 1440
            // as the placeholder height. The division is done in float before truncating to int.
            int placeholderHeight = (int)((float)size.height / size.width * maxWidth);
            BoxKt.Box(PdfPageDrawing.height(placeholderModifier, composerImpl.consume(CompositionLocalsKt.getLocalDensity()), placeholderHeight), composerImpl, 0);
            composerImpl.endReplaceGroup();
            return Unit.INSTANCE;
         }

         // Opens an empty group in the image branch so both outcomes leave the same group count
         // here.
         composerImpl.startReplaceGroup(970799086);
         composerImpl.endReplaceGroup();
         return Unit.INSTANCE;
      } else {
         // Inputs are unchanged and skipping is allowed, so the previous output for this group is
         // kept as is.
         composerImpl.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
