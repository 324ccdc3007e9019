/*
 * Draws TncDialogKt.statusLabel from a subtitle plus highlighted and checked flags, in one of two
 * forms chosen by the constructor. Kind 0 holds the whole UrlConfigParams, reads its subtitle on
 * each run, and tests the changed flags itself so it can skip. Kind 1 holds a ready String and
 * always calls through with changed set to v_2.H(1).
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import com.sc.next.android.jshandler.UrlConfigParams;

import kotlin.jvm.functions.Function2;

public final class SubtitleContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds a UrlConfigParams for kind 0 or a String for kind 1. invoke casts it according to
     * kind.
     */
    public final Object text;
    public final boolean highlighted;
    public final boolean checked;

    /**
     * Sets kind 1 whatever the leading int is.
     */
    public SubtitleContentLambda(int i, String text, boolean highlighted, boolean checked) {
        this.kind = 1;
        this.text = text;
        this.highlighted = highlighted;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                Composer composerImpl = composer;
                // The label is drawn unless the low two changed bits equal 2 and the composer
                // permits skipping.
                boolean isValid = composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1);
                if (isValid) {
                    String subTitle = ((UrlConfigParams) this.text).getSubTitle();
                    // A missing subtitle becomes the empty string, so statusLabel always receives
                    // a non-null String.
                    if (subTitle == null) {
                        subTitle = "";
                    }
                    // Passes 0 as the changed value, unlike the String form.
                    TncDialogKt.statusLabel(subTitle, this.highlighted, this.checked, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return qr.b0_2.a;
            default:
                String subTitle2 = (String) this.text;
                ((Integer) changedArg).getClass();
                composer = (Composer) composerArg;
                int changed = androidx.compose.runtime.v_2.H(1);
                TncDialogKt.statusLabel(subTitle2, this.highlighted, this.checked, composer, changed);
                return qr.b0_2.a;
        }
    }

    public SubtitleContentLambda(UrlConfigParams text, boolean highlighted, boolean checked) {
        this.kind = 0;
        this.text = text;
        this.highlighted = highlighted;
        this.checked = checked;
    }
}
