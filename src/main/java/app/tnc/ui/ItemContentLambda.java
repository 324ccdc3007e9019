/*
 * Wraps one tab card as a two-argument composable function: invoking it with a Composer draws
 * TncDialogKt.tncCard using the captured params, index, selection flag, review flag and select
 * callback.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import com.sc.next.android.jshandler.UrlConfigParams;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemContentLambda implements Function2 {
    public final UrlConfigParams params;
    public final int index;
    public final boolean selected;
    public final boolean reviewed;
    public final Function1 onSelect;

    public ItemContentLambda(UrlConfigParams params, int index, boolean selected, boolean reviewed, Function1 onSelect, int i) {
        this.params = params;
        this.index = index;
        this.selected = selected;
        this.reviewed = reviewed;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // The changed value passed on is always v_2.H(1), whatever changedArg holds. Because of
        // the cast and getClass(), changedArg must still be a non-null Integer.
        TncDialogKt.tncCard(this.params, this.index, this.selected, this.reviewed, this.onSelect, (Composer) composerArg, androidx.compose.runtime.v_2.H(1));
        return qr.b0_2.a;
    }
}
