/*
 * Captures a title, an enabled flag and two actions, and draws TncDialogKt.titleRow with them when
 * invoked with a Composer.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;

    public StringContentLambda(String title, boolean enabled, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction, int i) {
        this.title = title;
        this.enabled = enabled;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        String title = this.title;
        // changed is always v_2.H(1). The incoming changedArg only has to be a non-null Integer,
        // since the cast and getClass() throw otherwise.
        int changed = androidx.compose.runtime.v_2.H(1);
        TncDialogKt.titleRow(title, this.enabled, this.primaryAction, this.secondaryAction, (Composer) composerArg, changed);
        return qr.b0_2.a;
    }
}
