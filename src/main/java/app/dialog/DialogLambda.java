/*
 * Packs three composable bodies into one Function2 that receives the composer and change flags. It
 * chooses a body by kind and casts the four captured objects to fit. Kind 0 lays out a draggable
 * bottom sheet and kind 1 wraps content in a Material 3 theme. Any other kind shows the QR scanner
 * view with its view model and configuration.
 */
package app.dialog;

import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import qr.b0_2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;

import app.compat.util.AbstractRecordCodec;
import app.qrscanner.QrScannerConfig;
import app.qrscanner.QrScannerViewModel;
import app.qrscanner.ScanViewKt;

public final class DialogLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 0, so the captures are the draggable state, the dialog config, the selection
     * callback and the action.
     */
    public DialogLambda(AnchoredDraggableState state, Nitro6BottomDialogConfig config, Function1 onSelect, es.a_2 action) {
        this.kind = 0;
        this.first = state;
        this.second = config;
        this.third = onSelect;
        this.fourth = action;
    }

    public DialogLambda(Object first, Object second, Object third, Object fourth, int marker, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                AnchoredDraggableState state = (AnchoredDraggableState) this.first;
                Nitro6BottomDialogConfig config = (Nitro6BottomDialogConfig) this.second;
                Function1 onSelect = (Function1) this.third;
                es.a_2 action = (es.a_2) this.fourth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The body is skipped only when the low two bits equal 2, meaning bit 1 is set and
                // the force bit is clear; a value of 3 still renders.
                boolean shouldRender = (changed & 3) != 2;
                int force = changed & 1;
                Composer impl = composer;
                if (impl.shouldExecute(shouldRender, force)) {
                    // The sheet gets 32 percent corner rounding and
                    // BottomDialogKt.contentModifier, and its body is built from config and
                    // onSelect. The trailing slot wraps action in ContentLambda kind 0, which runs
                    // action whenever that body executes.
                    Shape shape = RoundedCornerShapeKt.RoundedCornerShape(32);
                    long color = u2.BoxedColor.f;
                    Modifier modifier = BottomDialogKt.contentModifier;
                    AbstractRecordCodec.AnchoredDraggableContent(h2.f_2.c(1057320536, new e4.BottomDialogSheetContent(config, onSelect, 1), impl), modifier, state, false, 0.0F,
                            shape, 0.0F, 0L, 0L, -100, color, 0L,
                            h2.f_2.c(1618038095, new ContentLambda(action, 0), impl), impl, 24630);
                } else {
                    impl.skipToGroupEnd();
                }
                return b0_2.a;
            }
            case 1: {
                ColorScheme first = (ColorScheme) this.first;
                Typography second = (Typography) this.second;
                Shapes third = (Shapes) this.third;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Material 3's theme takes the shapes before the typography.
                MaterialThemeKt.MaterialTheme(first, third, second, (Function2) content, composer, v_2.H(3073), 0);
                break;
            }
            default: {
                // Any kind other than 0 and 1 is treated as the scanner form, so its captures must
                // be the view model, the two lazy-layout objects and the scanner config.
                QrScannerViewModel first = (QrScannerViewModel) this.first;
                w_2 second = (w_2) this.second;
                y0_2 third = (y0_2) this.third;
                QrScannerConfig fourth = (QrScannerConfig) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ScanViewKt.ScanView(first, second, third, fourth, composer, v_2.H(1));
                break;
            }
        }
        return b0_2.a;
    }
}
