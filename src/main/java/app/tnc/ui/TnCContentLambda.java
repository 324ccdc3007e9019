/*
 * Captures everything TncDialogKt.acceptSection needs (the TnCParams, an index, a flag and two
 * actions) and draws it when invoked as a composable function with a Composer.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import com.sc.next.android.jshandler.TnCParams;

import kotlin.jvm.functions.Function2;

public final class TnCContentLambda implements Function2 {
    public final TnCParams params;
    public final int index;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    /**
     * Changed bits stored at construction and reused on every call with 1 ORed in before v_2.H.
     * For example, 6 becomes 7 and 7 stays 7.
     */
    public final int changed;

    public TnCContentLambda(TnCParams params, int index, boolean flag, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction, int changed) {
        this.params = params;
        this.index = index;
        this.flag = flag;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // changedArg is unboxed but never used. A non-Integer second argument still fails the cast.
        TncDialogKt.acceptSection(
                this.params,
                this.index,
                this.flag,
                this.primaryAction,
                this.secondaryAction,
                (Composer) composerArg,
                androidx.compose.runtime.v_2.H(this.changed | 1)
        );
        return qr.b0_2.a;
    }
}
