/*
 * Draws one item of the PDF page list: the lazy list calls b with the item scope, the page index,
 * the composer and change flags. It fetches the page at that index, registers a disposable effect
 * (a DispatchLambda of kind 1) that starts rendering the page, and lays the page out in a
 * full-width BoxWithConstraints filled by PdfPageContent. The effect lambda is remembered and
 * rebuilt only when the page or the document state instance changes.
 */
package app.download3;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import pdf.PdfDocument2;
import pdf.PdfDocumentState;
import pdf.PdfPage;

import qr.b0_2;

/**
 * Item content of the page list: shows one page of the document.
 */
public final class PageItemContent implements es.e_2 {
    /**
     * Document state passed to each page's render effect.
     */
    public final PdfDocumentState actions;
    public final PdfDocument2 pageSource;

    public PageItemContent(PdfDocument2 pdfDocument2, PdfDocumentState pdfDocumentState) {
        this.pageSource = pdfDocument2;
        this.actions = pdfDocumentState;
    }

    @Override
    public final Object b(Object itemsArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope items = (LazyItemScope) itemsArg;
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        fs.k.f(items, "$this$items");
        // When the caller has not reported the index's stability (both bits of 48 clear), the
        // composer is asked: 32 marks the index changed, 16 unchanged.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        Composer composerImpl = composer;
        b0_2 unit = b0_2.a;
        // The body may be skipped only when the index is unchanged (16), bit 128 is set and bit 1
        // is clear, e.g. changed = 144 may skip while 160 runs.
        if (!composerImpl.shouldExecute((changed & 145) != 144, changed & 1)) {
            composerImpl.skipToGroupEnd();
        } else {
            // Looked up by position, so index must be below the size of pages.
            PdfPage pageInstance = (PdfPage) this.pageSource.pages.get(index);
            boolean keysChanged = composerImpl.changedInstance(pageInstance);
            PdfDocumentState actions = this.actions;
            keysChanged = keysChanged | composerImpl.changedInstance(actions);
            Object effect = composerImpl.rememberedValue();
            if (keysChanged || effect == Composer.Companion.getEmpty()) {
                effect = new DispatchLambda(1, pageInstance, actions);
                composerImpl.updateRememberedValue(effect);
            }
            androidx.compose.runtime.v_2.c(unit, (Function1) effect, composerImpl);
            // Alignment and propagateMinConstraints keep their defaults (mask 6).
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, false,
                    (Function3) h2.f_2.c(-2023568562, new PdfPageContent(pageInstance, index), composerImpl), composerImpl, 3078, 6);
        }
        return unit;
    }
}
