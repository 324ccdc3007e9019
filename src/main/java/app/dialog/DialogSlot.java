/*
 * Wraps a call to one of BottomDialogKt2's button composables as a two-argument Compose lambda,
 * where kind picks the composable and how flags are passed. Kinds 0 and 1 call DialogButton, and
 * any other kind calls ThemedDialogButton, all with the same style, flags, title and action.
 */
package app.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.functions.Action;

public final class DialogSlot implements Function2 {

    /**
     * The four-argument constructor fixes this at 1; the six-argument one sets it to any value.
     */
    public final int kind;

    public final DialogButtonStyles state;
    /**
     * Forwarded unchanged as the second argument of the button composable, separate from the
     * Compose flags argument of invoke.
     */
    public final int flags;
    public final String title;
    public final Action onAction;

    public DialogSlot(DialogButtonStyles state, int flags, String title, Action onAction) {
        this.kind = 1;
        this.state = state;
        this.flags = flags;
        this.title = title;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) flags).getClass();
                // The incoming flags are ignored, and v_2.H(1) supplies the flags value for the
                // call.
                int updated = v_2.H(1);
                BottomDialogKt2.DialogButton(state, this.flags, title, onAction, currentComposer, updated);
                break;
            }
            case 1: {
                Composer currentComposer = (Composer) composer;
                int intVal = (Integer) flags;
                // Example: flags 2 give 2 & 3 = 2, so the composer may skip. Flags 0 give 0, and
                // the button is drawn with flags 0.
                boolean shouldRun = (intVal & 3) != 2;
                int skipFlag = intVal & 1;
                if (currentComposer.shouldExecute(shouldRun, skipFlag)) {
                    BottomDialogKt2.DialogButton(state, this.flags, title, onAction, currentComposer, 0);
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same as kind 0, but calls ThemedDialogButton.
            default: {
                Composer currentComposer = (Composer) composer;
                ((Integer) flags).getClass();
                int updated = v_2.H(1);
                BottomDialogKt2.ThemedDialogButton(state, this.flags, title, onAction, currentComposer, updated);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * changed is not stored; only kind and the button data are kept.
     */
    public DialogSlot(DialogButtonStyles state, int flags, String title, Action onAction, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.flags = flags;
        this.title = title;
        this.onAction = onAction;
    }
}
