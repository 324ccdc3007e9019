/*
 * Draws the scanner overlay inside a BoxWithConstraints: a canvas layer, the frame image, an
 * optional status text above the frame, and the footer. While loading, it also draws a tagged box
 * that holds an Android view. Positions come from the available height: the 274dp frame is centred
 * vertically and the text sits 48dp above its top. The loading flag picks the blue or green frame
 * image and whether the loading box is shown.
 */
package app.qrscanner;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.theme.AppTextStyles;

import com.sc.next.android.R;

import kotlin.jvm.functions.Function1;

import app.layout.c1_2;
import app.layout.m0_2;

import qr.b0_2;

import app.anim.h2_2;

public final class ScannerFrameContent implements es.d_2 {
    public final boolean loading;
    public final String statusText;

    public ScannerFrameContent(String statusText, boolean loading) {
        this.loading = loading;
        this.statusText = statusText;
    }

    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        Alignment top = Alignment.Companion.getTopCenter();
        fs.k.f(boxScope, "$this$BoxWithConstraints");
        // When the caller gave no answer for the scope (flags 2 and 4 both clear), the composer is
        // asked, giving 4 if the scope changed and 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(boxScope) ? 4 : 2;
        }
        // 0x13 keeps the flags 1, 2 and 16; 18 needs 2 and 16 set with 1 clear, meaning no input
        // changed, and only then may shouldExecute skip.
        boolean shouldRun = (intValue & 0x13) != 18;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldRun, intValue & 1)) {
            Density density = composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            float padding = 16;
                        // space above the 274dp scan frame when it is centered in the available height
            float frameTop = (ScannerCanvas.maxHeightPx(boxScope, density) - 274.0F * density.getDensity()) / 2.0F;
            // The text offset in dp is the frame top minus 16dp of padding and 32dp more. With a
            // 2000px height and density 2.75, the frame top is (2000 - 753.5) / 2 = 623.25px, and
            // this gives (623.25 - 44 - 88) / 2.75 ≈ 178.6dp. It goes negative when less than 48dp
            // of space lies above the frame.
            float textOffset = (frameTop - padding * density.getDensity() - 32 * density.getDensity()) / density.getDensity();
            // This is the frame top converted to dp, ≈ 226.6dp in the same example; the loading
            // box is offset from the top by it, level with the frame's top edge.
            float frameOffset = frameTop / density.getDensity();
            Modifier fillModifier = c1_2.c;
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Remembered with no keys, so the layer block is created once and kept across
            // recompositions.
            if (remembered == empty) {
                remembered = new w3.z_2(17);
                composerImpl.updateRememberedValue(remembered);
            }
            Modifier modifier = GraphicsLayerModifierKt.graphicsLayer(fillModifier, (Function1) remembered);
            boolean densityChanged = composerImpl.changed(density);
            Object drawLambda = composerImpl.rememberedValue();
            // The draw block captures density, so it is rebuilt only when the density changes.
            if (densityChanged || drawLambda == empty) {
                drawLambda = new ActionLambda(density, 1);
                composerImpl.updateRememberedValue(drawLambda);
            }
            CanvasKt.Canvas(modifier, (Function1) drawLambda, composerImpl, 6);
            boolean loading = this.loading;
            // The frame is blue while loading and green otherwise.
            Painter painter = PainterResources_androidKt.painterResource(loading ? R.drawable.qr_scan_rectangle_status_blue
                    : R.drawable.qr_scan_rectangle_status_green, composerImpl, 0);
            Modifier.Companion companion = Modifier.Companion;
            Modifier frameModifier = c1_2.f(companion, 313.0F);
            Alignment center = Alignment.Companion.getCenter();
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            ImageKt.Image(painter, null, boxScopeInstance.align(frameModifier, center), null, null, 0.0F, null, composerImpl, 56, 120);
            String text = this.statusText;
            // An empty status text adds only an empty replace group, so the group structure stays
            // the same in both cases.
            if (text.length() > 0) {
                composerImpl.startReplaceGroup(-1076909781);
                // Opaque white (ARGB 0xFFFFFFFF) text in the bodyLarge style.
                long textColor = ColorKt.Color(0xFFFFFFFFL);
                TextStyle textStyle = AppTextStyles.bodyLarge;
                h2_2.b(text, m0_2.e(boxScopeInstance.align(companion, top), textOffset), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 384, 1572864, 65528);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1076647118);
                composerImpl.endReplaceGroup();
            }
            QrScannerContentKt.poweredByFooter(boxScopeInstance.align(companion, center), composerImpl, 0);
            if (loading) {
                composerImpl.startReplaceGroup(-1076491715);
                // The box is tagged qr-loading-content so UI tests can find it.
                Modifier loadingModifier = TestTagKt.testTag(c1_2.f(m0_2.e(boxScopeInstance.align(companion, top), frameOffset), 274.0F), "qr-loading-content");
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int compoundKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, loadingModifier);
                m3.g_2.d2.getClass();
                m3.x_2 nodeFactory = m3.f_2.b;
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                androidx.compose.runtime.v_2.E(composerImpl, measurePolicy, m3.f_2.e);
                androidx.compose.runtime.v_2.E(composerImpl, localMap, m3.f_2.d);
                androidx.compose.runtime.v_2.r(composerImpl, compoundKeyHash, m3.f_2.f);
                androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
                androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
                Modifier indicatorModifier = c1_2.f(companion, 60);
                Object indicatorFactory = composerImpl.rememberedValue();
                // The Android view factory is remembered once, so recomposition does not give
                // AndroidView a new factory.
                if (indicatorFactory == empty) {
                    indicatorFactory = new w3.z_2(18);
                    composerImpl.updateRememberedValue(indicatorFactory);
                }
                AndroidView_androidKt.AndroidView((Function1) indicatorFactory, indicatorModifier, null, composerImpl, 54, 4);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1075764238);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return b0_2.a;
    }
}
