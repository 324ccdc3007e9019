/*
 * Keeps the arguments for TncDialogKt.reminderIcon so it can be called again later as composable
 * content. Both kind values make the same call.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FlagContentLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final int changed;

    public FlagContentLambda(int changed, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // The stored changed value is ORed with 1, so bit 0 is always set before the value
                // goes through v_2.H. For example, 4 becomes 5 and 5 stays 5. changedArg is
                // unboxed but not used.
                TncDialogKt.reminderIcon(this.flag, composer, androidx.compose.runtime.v_2.H(this.changed | 1));
                break;
            default:
                TncDialogKt.reminderIcon(this.flag, composer, androidx.compose.runtime.v_2.H(this.changed | 1));
                break;
        }
        return qr.b0_2.a;
    }
}
