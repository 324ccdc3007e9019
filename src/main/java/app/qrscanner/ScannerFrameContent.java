package app.qrscanner;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.ui.theme.AppTextStyles;

import com.sc.next.android.R;

import k3.f0_2;

import kotlin.jvm.functions.Function1;

import n3.d0_2;
import n3.x0_2;

import app.layout.c1_2;
import app.layout.m0_2;

import qr.b0_2;

import app.anim.h2_2;

/**
 * Content of a BoxWithConstraints. It draws an overlay, the scan frame image, the status text
 * above the frame, the footer and, while loading, an indicator over the frame.
 */
public final class ScannerFrameContent implements es.d_2 {
    public final boolean loading;
    public final String statusText;

    public ScannerFrameContent(String statusText, boolean loading) {
        this.loading = loading;
        this.statusText = statusText;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        o1.o_2 boxScope = (o1.o_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        n2.e_2 top = n2.b_2.b;
        fs.k.f(boxScope, "$this$BoxWithConstraints");
        // Adds the change bit for boxScope when the caller left it undetermined.
        if ((intValue & 6) == 0) {
            intValue |= ((Composer) composer).f(boxScope) ? 4 : 2;
        }
        boolean z = (intValue & 0x13) != 18;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(z, intValue & 1)) {
            h4.c_2 density = (h4.c_2) composerImpl.consume(x0_2.h);
            float padding = 16;
            h4.c_2 scopeDensity = boxScope.a;
            long constraints = boxScope.b;
            // space above the 274dp scan frame when it is centered in the available height
            float frameTop = (density.V(h4.a_2.c(constraints) ? scopeDensity.P(h4.a_2.g(constraints)) : Float.POSITIVE_INFINITY) - density.V(274.0F)) / 2.0F;
            // The text sits 16 padding plus 32 above the frame top: 263 - 16 - 32 = 215 in the
            // example above.
            float textOffset = density.Q(frameTop - density.V(padding) - density.V(32));
            float frameOffset = density.Q(frameTop);
            o1.y_2 fillModifier = c1_2.c;
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new w3.z_2(17);
                composerImpl.updateRememberedValue(remembered);
            }
            Modifier modifier = u2.v_2.j(fillModifier, (Function1) remembered);
            boolean densityChanged = composerImpl.changed(density);
            Object drawLambda = composerImpl.rememberedValue();
            if (densityChanged || drawLambda == empty) {
                drawLambda = new ActionLambda(density, 1);
                composerImpl.updateRememberedValue(drawLambda);
            }
            j1.o_2.a(modifier, (Function1) drawLambda, composerImpl, 6);
            boolean loading = this.loading;
            // A blue frame while loading, green otherwise.
            y2.b_2 painter = com.bumptech.glide.c_2.M(loading ? R.drawable.qr_scan_rectangle_status_blue
                    : R.drawable.qr_scan_rectangle_status_green, composerImpl, 0);
            n2.j_2 companion = n2.j_2.a;
            // The image is 313 square, centered, while the offsets use the 274 frame, so the image
            // extends past the frame area on every side.
            Modifier frameModifier = c1_2.f(companion, 313.0F);
            n2.e_2 center = n2.b_2.e;
            o1.n_2 boxScopeInstance = o1.n_2.b;
            j1.o_2.b(painter, null, boxScopeInstance.e(frameModifier, center), null, null, 0.0F, null, composerImpl, 56, 120);
            String text = this.statusText;
            // An empty status text draws no label.
            if (text.length() > 0) {
                composerImpl.startReplaceGroup(-1076909781);
                long textColor = u2.o_2.c;
                TextStyle textStyle = AppTextStyles.bodyLarge;
                h2_2.b(text, m0_2.e(boxScopeInstance.e(companion, top), textOffset), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 384, 1572864, 65528);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1076647118);
                composerImpl.endReplaceGroup();
            }
            QrScannerContentKt.poweredByFooter(boxScopeInstance.e(companion, center), composerImpl, 0);
            if (loading) {
                composerImpl.startReplaceGroup(-1076491715);
                // The loading area repeats the frame's geometry, frameOffset from the top and 274
                // square, so it lines up with the frame's inner area.
                Modifier loadingModifier = d0_2.j(c1_2.f(m0_2.e(boxScopeInstance.e(companion, top), frameOffset), 274.0F), "qr-loading-content");
                f0_2 measurePolicy = o1.j_2.d(center, false);
                int compoundKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = v9.a_2.A(composerImpl, loadingModifier);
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
                // The indicator is 60 square, centered in the 274 area.
                Modifier indicatorModifier = c1_2.f(companion, 60);
                Object indicatorFactory = composerImpl.rememberedValue();
                if (indicatorFactory == empty) {
                    indicatorFactory = new w3.z_2(18);
                    composerImpl.updateRememberedValue(indicatorFactory);
                }
                k4.j_2.b((Function1) indicatorFactory, indicatorModifier, null, composerImpl, 54, 4);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1075764238);
                composerImpl.endReplaceGroup();
            }
        } else {
            com.sc.next.android.R();
        }
        return b0_2.a;
    }
}
