/*
 * A one-argument handler for the tab screen. Kind 0 treats the argument as a tab index and selects
 * it through the view model with the stored Context. Any other kind shares a PDF Uri: it first
 * writes false to pdfVisible, then launches a send intent from the stored Context.
 */
package app.tnc.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class ShareUriHandler implements Function1 {
    public final int kind;
    public final TncViewModel viewModel;
    public final Context context;

    public ShareUriHandler(TncViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                int selectedIndex = ((Integer) value).intValue();
                this.viewModel.selectTab(selectedIndex, this.context);
                break;
            default:
                Uri uri = (Uri) value;
                fs.k.f(uri, "uri");
                this.viewModel.pdfVisible.setValue(Boolean.FALSE);
                // The intent carries the Uri as EXTRA_STREAM with type application/pdf.
                // startActivity throws ActivityNotFoundException if no app handles SEND.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("application/pdf").putExtra("android.intent.extra.STREAM", uri);
                this.context.startActivity(intent);
                break;
        }
        return qr.b0_2.a;
    }
}
