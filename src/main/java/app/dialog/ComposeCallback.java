/*
 * Turns a captured object and a long into a three-argument composable body. With kind 0 the long
 * is boxed as a color and handed to a button-content lambda inside a TextButton row scope.
 * Otherwise the long is a size passed to pan and zoom gesture handlers. In that case the body
 * returns a modifier chaining pointer input and a graphics layer, chosen by the document state's
 * gesture mode.
 */
package app.dialog;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;

import app.download3.PanGestureHandler;
import app.download3.ZoomGestureHandler;
import app.supplier.BoolCallback;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

import kotlinx.coroutines.CoroutineScope;

import pdf.GestureMode;
import pdf.PdfDocumentState;

import qr.b0_2;

public final class ComposeCallback implements es.d_2 {
    public final int kind;
    public final Object target;
    /**
     * Read as a color for kind 0 and as a size for every other kind.
     */
    public final long value;

    public ComposeCallback(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    // Kind 0 renders button content in the given color; any other kind builds the gesture modifier of a document state.
    @Override
    public final Object c(Object receiverArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.internal.ComposableLambdaImpl buttonContent = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.target;
                RowScope scope = (RowScope) receiverArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                fs.k.f(scope, "$this$TextButton");
                // The scope's change bits are filled only when the caller left them unset: 4 if
                // the scope differs from last time, 2 if not.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                // 0x13 keeps the force bit, the low bit of the scope slot and bit 4. Only 18
                // (scope unchanged, bit 4 set, force clear) skips, so 20, for example, still
                // renders.
                boolean shouldRender = (changed & 0x13) != 18;
                int force = changed & 1;
                Composer impl = composer;
                if (impl.shouldExecute(shouldRender, force)) {
                    // Only the scope's change bits (0xe) are passed on, and the color goes in
                    // boxed as the second argument.
                    buttonContent.invoke(scope, new u2.BoxedColor(this.value), impl, changed & 0xe);
                } else {
                    impl.skipToGroupEnd();
                }
                return b0_2.a;
            }
            default: {
                PdfDocumentState state = (PdfDocumentState) this.target;
                Modifier modifier = (Modifier) receiverArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                fs.k.f(modifier, "$this$composed");
                Composer impl = composer;
                impl.startReplaceGroup(278419193);
                Object remembered = impl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The coroutine scope is created once at this call site and reused on later
                // recompositions.
                if (remembered == empty) {
                    remembered = v_2.l(impl);
                    impl.updateRememberedValue(remembered);
                }
                CoroutineScope scope = (CoroutineScope) remembered;
                GestureMode mode = (GestureMode) state.gestureMode.getValue();
                GestureMode pinch = GestureMode.Pinch;
                long size = this.value;
                b0_2 unit = b0_2.a;
                // Pinch mode installs only the zoom handler, in variant 0. Any other mode chains a
                // pan handler first and then the zoom handler in variant 1, all keyed on the same
                // constant.
                Modifier gestures = mode == pinch
                        ? SuspendingPointerInputFilterKt.pointerInput(modifier, unit, new ZoomGestureHandler(state, size, scope, 0))
                        : SuspendingPointerInputFilterKt.pointerInput(SuspendingPointerInputFilterKt.pointerInput(modifier, unit, new PanGestureHandler(size, state)), unit,
                                new ZoomGestureHandler(state, size, scope, 1));
                boolean stateChanged = impl.changedInstance(state);
                Object callback = impl.rememberedValue();
                // The graphics-layer callback is rebuilt only when a different state instance
                // arrives or nothing has been remembered yet.
                if (stateChanged || callback == empty) {
                    callback = new BoolCallback(state, 10);
                    impl.updateRememberedValue(callback);
                }
                Modifier result = GraphicsLayerModifierKt.graphicsLayer(gestures, (Function1) callback);
                impl.endReplaceGroup();
                return result;
            }
        }
    }
}
