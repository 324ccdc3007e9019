/*
 * Builds the dialog's Compose content in two levels. Kind 0 wraps a kind 1 instance in
 * AppTheme.ComposeTheme. Kind 1 copies the fragment's fields into a PdfRenderConfig and shows the
 * PDF notice with its download, close and agree actions. PdfRenderDialogFragment.onCreateView
 * installs kind 0.
 */
package app.download3;

import androidx.compose.runtime.Composer;
import app.ui.theme.AppTheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DialogContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final app.download3.PdfRenderDialogFragment dialog;

    public DialogContentLambda(app.download3.PdfRenderDialogFragment pdfRenderDialogFragment, int i) {
        this.kind = i;
        this.dialog = pdfRenderDialogFragment;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Low bits equal to 2 mean no argument changed, so the theme call is skipped
                // unless bit 0 forces it.
                if (!composer.shouldExecute((((Integer) changedArg).intValue() & 3) != 2, ((Integer) changedArg).intValue() & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    app.ui.theme.AppTheme.ComposeTheme(h2.f_2.c(1237562785, new app.download3.DialogContentLambda(this.dialog, 1), composer), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composerH = (Composer) composerArg;
                if (!composerH.shouldExecute((((Integer) changedArg).intValue() & 3) != 2, ((Integer) changedArg).intValue() & 1)) {
                    composerH.skipToGroupEnd();
                } else {
                    app.download3.PdfRenderDialogFragment pdfRenderDialogFragmentH = this.dialog;
                    // A null title becomes the empty string, because PdfRenderConfig.hashCode
                    // calls title.hashCode().
                    app.download3.PdfRenderConfig config = new app.download3.PdfRenderConfig(pdfRenderDialogFragmentH.title == null ? "" : pdfRenderDialogFragmentH.title, pdfRenderDialogFragmentH.countdownSeconds, pdfRenderDialogFragmentH.requireRead, pdfRenderDialogFragmentH.primaryButtonLabelType);
                    Function0 onClickDownload = pdfRenderDialogFragmentH.callbacks.onClickDownload;
                    // The close handler is remembered against the fragment instance. It is reused
                    // across recompositions and rebuilt only when a different fragment arrives or
                    // the slot is still empty.
                    boolean zH = composerH.changedInstance(pdfRenderDialogFragmentH);
                    Object objL = composerH.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (zH || objL == empty) {
                        objL = new app.download3.DialogButtonAction(pdfRenderDialogFragmentH, 0);
                        composerH.updateRememberedValue(objL);
                    }
                    Function0 onClose = (Function0) objL;
                    // The agree handler sits in a second remembered slot under the same rule.
                    // Slots are matched by call order, so the two lookups must stay in this order.
                    boolean zH2 = composerH.changedInstance(pdfRenderDialogFragmentH);
                    Object objL2 = composerH.rememberedValue();
                    if (zH2 || objL2 == empty) {
                        objL2 = new app.download3.DialogButtonAction(pdfRenderDialogFragmentH, 1);
                        composerH.updateRememberedValue(objL2);
                    }
                    Function0 onAgree = (Function0) objL2;
                    // onClickDownload is passed straight from the callbacks and is not remembered.
                    app.download3.PdfNoticeDialogs.showPdfNotice(pdfRenderDialogFragmentH.viewModel, config, onClickDownload, onClose, onAgree, composerH, 0);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
