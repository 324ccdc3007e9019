/*
 * Captures an icon id, a label and a click handler so that TncDialogKt.iconButton can be called
 * again later as a composable function with the stored changed bits.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NamedContentLambda implements Function2 {
    public final int icon;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;

    public NamedContentLambda(int icon, String label, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on by ORing 1 into the stored changed value before v_2.H. The incoming
        // changedArg is only unboxed.
        TncDialogKt.iconButton(this.icon, this.label, this.onClick, (Composer) composerArg, androidx.compose.runtime.v_2.H(this.changed | 1));
        return qr.b0_2.a;
    }
}
