/*
 * Holds the arguments of one PdfViewer call and, when invoked with a Composer, calls PdfViewer
 * again with those same arguments, that composer and an adjusted changed mask.
 */
package app.download3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pdf.PdfDocumentState;

import qr.b0_2;

import androidx.compose.foundation.OverscrollEffect;

public final class DownloadComposable implements Function2 {
    public final PdfDocumentState state;
    public final OverscrollEffect modifier;
    public final Boolean option;
    public final Function1 callback;
    public final boolean flag;
    /**
     * Passed on with its lowest bit set; the changedObject argument of invoke is never read.
     */
    public final int changed;
    public final int defaults;

    public DownloadComposable(PdfDocumentState state, OverscrollEffect modifier, Boolean option, Function1 callback, boolean flag, int changed, int defaults) {
        this.state = state;
        this.modifier = modifier;
        this.option = option;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Sets bit 0 of the stored mask before v_2.H, so for a stored value of 4 the value handed
        // to v_2.H is 5.
        int updatedFlags = androidx.compose.runtime.v_2.H(this.changed | 1);
        PdfViewerKt.PdfViewer(this.state, this.modifier, this.option, this.callback, this.flag, composer, updatedFlags, this.defaults);
        return b0_2.a;
    }
}
