/*
 * A button handler for PdfRenderDialogFragment. Kind 0 calls the close callback and any other kind
 * calls the agree callback; both then dismiss the dialog.
 */
package app.download3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonAction implements Function0 {
    public final int kind;
    public final app.download3.PdfRenderDialogFragment dialog;

    public DialogButtonAction(app.download3.PdfRenderDialogFragment pdfRenderDialogFragment, int i) {
        this.kind = i;
        this.dialog = pdfRenderDialogFragment;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The callback runs before dismiss(), so it runs while the dialog is still
                // showing.
                this.dialog.callbacks.onClose.invoke();
                this.dialog.dismiss();
                break;
            default:
                this.dialog.callbacks.onAgree.invoke();
                this.dialog.dismiss();
                break;
        }
        return unit;
    }
}
