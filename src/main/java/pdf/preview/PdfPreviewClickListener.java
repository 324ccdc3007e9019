/*
 * Handles the three buttons of PdfPreviewDialog, with the type chosen when the listener is
 * attached. Types 0 (Done) and 1 (exit) both dismiss the dialog, and any other value opens pdfUrl
 * with an ACTION_VIEW intent.
 */
package pdf.preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PdfPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final PdfPreviewDialog owner;

    public PdfPreviewClickListener(PdfPreviewDialog pdfPreviewDialog, int i) {
        this.type = i;
        this.owner = pdfPreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                this.owner.dismiss();
                return;
            case 1:
                this.owner.dismiss();
                return;
            default:
                // Uri.parse does not validate the string, so an unusable URL only shows up when no
                // activity can handle the intent.
                Uri uri = Uri.parse(this.owner.pdfUrl);
                try {
                    this.owner.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException e) {
                    // No app can open the link; leave the dialog as it is.
                }
                return;
        }
    }
}
