package app.download3;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;

import app.foundation.Drawing;
import app.graphics.AndroidImageBitmap;
import app.graphics.Colors;
import app.graphics.Shapes;
import app.layout.BoxLayout;
import app.layout.BoxWithConstraintsScopeImpl;
import app.layout.SizeModifiers;
import app.painter.BitmapPainter;
import app.platform.CompositionLocals;
import app.scale.ContentScales;
import app.ui.Alignment;
import app.ui.AlignmentCompanion;
import app.ui.ModifierCompanion;
import app.unit.ConstraintsHelper;
import app.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import pdf.Dimension;
import pdf.PdfPage;

/**
 * Draws one PDF page in a BoxWithConstraints scope: the page bitmap once loaded, otherwise a
 * placeholder box with the page's aspect ratio.
 */
public final class PdfPageContent implements Function3 {
   public final PdfPage state;
   public final int pageNumber;

   public PdfPageContent(PdfPage state, int pageNumber) {
      this.state = state;
      this.pageNumber = pageNumber;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      BoxWithConstraintsScopeImpl scope = (BoxWithConstraintsScopeImpl)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
      int flags = changed;
      // When bits 1-2 of changed are both clear, they are filled in as 4 or 2 from the composer.
      if ((changed & 6) == 0) {
         if (((Composer)composer).f(scope)) {
            flags = changed | 4;
         } else {
            flags = changed | 2;
         }
      }

      boolean shouldRender;
      // Rendering is skipped only when the masked flags equal exactly 18.
      if ((flags & 19) != 18) {
         shouldRender = true;
      } else {
         shouldRender = false;
      }

      int forceFlag = flags & 1;
      Composer composerImpl = (Composer)composer;
      if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
         PdfPage page = this.state;
         AndroidImageBitmap image;
         Bitmap bitmap;
         bitmap = (Bitmap)v_2.j(page.bitmapFlow, composerImpl).getValue();
         // A null bitmap selects the placeholder path below.
         if (bitmap != null) {
            image = new AndroidImageBitmap(bitmap);
         } else {
            image = null;
         }

         ModifierCompanion modifierBase = ModifierCompanion.INSTANCE;
         if (image != null) {
            Bitmap pageBitmap = image.bitmap;
            composerImpl.startReplaceGroup(30040276);
            String description = "Pdf page number: " + this.pageNumber;
            Modifier imageModifier = SizeModifiers.fillMaxWidth(modifierBase, 1.0F);
            Alignment alignment = AlignmentCompanion.Center;
            boolean imageChanged = composerImpl.changed(image);

            Object remembered = composerImpl.rememberedValue();
            // A new painter is built only when imageChanged is true or the remembered slot holds
            // Composer.Companion.getEmpty().
            if (imageChanged || remembered == Composer.Companion.getEmpty()) {
               int width = pageBitmap.getWidth();
               // bitmap size packed as width in the high and height in the low 32 bits
               long packedSize = pageBitmap.getHeight() & 0xffffffffL | (long)width << 32;
               // Example: a 600 x 800 bitmap packs to (600L << 32) | 800.
               BitmapPainter painter = new BitmapPainter(image, packedSize);
               remembered = painter;
               painter.filterQuality = 1;
               composerImpl.updateRememberedValue(remembered);
            }

            Drawing.image((BitmapPainter)remembered, description, imageModifier, alignment, ContentScales.PAGE_SCALE, 1.0F, null, composerImpl, 24968, 0);
            composerImpl.endReplaceGroup();
         } else {
            composerImpl.startReplaceGroup(30040275);
            composerImpl.endReplaceGroup();
         }

         if (image == null) {
            // placeholder with the page's aspect ratio until the bitmap is ready
            composerImpl.startReplaceGroup(970813904);
            Modifier placeholderModifier = Drawing.background(SizeModifiers.fillMaxWidth(modifierBase, 1.0F), Colors.PLACEHOLDER, Shapes.RECTANGLE);
            int maxWidth = ConstraintsHelper.maxWidth(scope.constraints);
            Dimension size = page.size;
            // Example: a 600 x 800 page at maxWidth 1080 gives 800 / 600 * 1080 = 1440 px,
            // truncated by the cast.
            int placeholderHeight = (int)((float)size.height / size.width * maxWidth);
            // maxWidth is in pixels, so the height is converted to dp before sizing the box.
            BoxLayout.Box(SizeModifiers.height(placeholderModifier, ((Density)composerImpl.consume(CompositionLocals.LocalDensity)).toDp(placeholderHeight)), composerImpl, 0);
            composerImpl.endReplaceGroup();
            return Unit.INSTANCE;
         }

         composerImpl.startReplaceGroup(970799086);
         composerImpl.endReplaceGroup();
         return Unit.INSTANCE;
      } else {
         composerImpl.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
