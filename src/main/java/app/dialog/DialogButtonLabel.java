package app.dialog;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The dialog button's row content (BottomDialogKt.DialogButton): hands the row and the text colour
 * of the button's pressed state, boxed, to the caller's content.
 */
public final class DialogButtonLabel implements Function3 {
    public final ComposableLambda content;
    public final long textColor;
    public final int kind;

    public DialogButtonLabel(ComposableLambda content, long textColor, int kind) {
        this.content = content;
        this.textColor = textColor;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerObject, Object changedObject) {
        RowScope row = (RowScope) scope;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if ((changed & 6) == 0) {
            changed |= composer.changed(row) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            this.content.invoke(row, new u2.BoxedColor(this.textColor), composer, changed & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
