/*
 * Repeats a call to PdfNoticeDialogs.showAcceptSection with the seven arguments captured when it
 * was built, using the Composer that Compose passes in.
 */
package app.download3;

import androidx.compose.runtime.Composer;

import com.sc.next.android.jshandler.PrimaryButtonLabelType;

import kotlin.jvm.functions.Function0;

public final class PdfRenderSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int countdownSeconds;
    public final boolean requireRead;
    public final int index;
    public final boolean showHeader;
    public final PrimaryButtonLabelType primaryButtonLabelType;
    public final boolean enabled;
    public final Function0 onAgree;
    public final int changedFlags;

    /**
     * The constructor only stores the arguments; none of them is checked or copied.
     */
    public PdfRenderSectionLambda(int countdownSeconds, boolean requireRead, int index, boolean showHeader, PrimaryButtonLabelType labelType, boolean enabled, Function0 onAgree, int changedFlags) {
        this.countdownSeconds = countdownSeconds;
        this.requireRead = requireRead;
        this.index = index;
        this.showHeader = showHeader;
        this.primaryButtonLabelType = labelType;
        this.enabled = enabled;
        this.onAgree = onAgree;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed value given to invoke is discarded. The stored changedFlags, with bit 0 set,
        // goes through v_2.H instead, so every call uses the flags from construction time.
        int i = androidx.compose.runtime.v_2.H(this.changedFlags | 1);
        PdfNoticeDialogs.showAcceptSection(this.countdownSeconds, this.requireRead, this.index, this.showHeader, this.primaryButtonLabelType, this.enabled, this.onAgree, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
