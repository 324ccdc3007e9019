package app.gestures;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.geometry.Offset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Tap detection for the app's pointer handlers (Compose's detectTapGestures): the handlers get
 * the tap position as an {@link Offset}. Bits of mask name the handlers left at their default
 * (none): 1 double tap, 2 long press.
 */
public final class TapGestures {
    private TapGestures() {
    }

    public static Object detectTapGestures(PointerInputScope scope, Function1 onDoubleTap, Function1 onLongPress,
            Continuation continuation, int mask) {
        return TapGestureDetectorKt.detectTapGestures(scope,
                (mask & 1) != 0 ? null : toOffset(onDoubleTap),
                (mask & 2) != 0 ? null : toOffset(onLongPress),
                (pressScope, position, pressContinuation) -> Unit.INSTANCE,
                null,
                continuation);
    }

    private static Function1<androidx.compose.ui.geometry.Offset, Unit> toOffset(Function1 handler) {
        if (handler == null) {
            return null;
        }
        return position -> {
            handler.invoke(new Offset(position.getPackedValue()));
            return Unit.INSTANCE;
        };
    }
}
