/*
 * Repeats a call to PdfNoticeDialogs.showCountdownProgress with the captured title, countdown,
 * requireRead, header, enabled and close arguments.
 */
package app.download3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class PdfRenderTitleLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final int countdownSeconds;
    /**
     * Unlike PdfRenderConfig, requireRead is an int here and is passed on unchanged.
     */
    public final int requireRead;
    public final boolean showHeader;
    public final boolean enabled;
    public final Function0 onClose;
    public final int changedFlags;

    public PdfRenderTitleLambda(String title, int countdownSeconds, int requireRead, boolean showHeader, boolean enabled, Function0 onClose, int changedFlags) {
        this.title = title;
        this.countdownSeconds = countdownSeconds;
        this.requireRead = requireRead;
        this.showHeader = showHeader;
        this.enabled = enabled;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is ignored. The stored changedFlags with bit 0 set goes
        // through v_2.H.
        int i = androidx.compose.runtime.v_2.H(this.changedFlags | 1);
        PdfNoticeDialogs.showCountdownProgress(this.title, this.countdownSeconds, this.requireRead, this.showHeader, this.enabled, this.onClose, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
