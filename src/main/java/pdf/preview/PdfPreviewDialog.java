/*
 * Shows a PDF full screen as a vertical list of rendered pages that can also be zoomed, built from
 * a file descriptor and a URL passed at construction. onCreateView opens a PdfRenderer on the
 * descriptor and hands it to a PdfPageAdapter, and it wires the Done, exit and download buttons to
 * PdfPreviewClickListener. onDismiss closes the renderer again, and onStart stretches the dialog
 * window to fill its parent. Without a descriptor, the dialog dismisses itself and creates no
 * view.
 */
package pdf.preview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sc.securewebview.R;
import com.sc.securewebview.pdf.ZoomRecyclerView;

import fs.Intrinsics;

public final class PdfPreviewDialog extends DialogFragment {
    public PdfRenderer renderer;
    public final ParcelFileDescriptor descriptor;

    public final String pdfUrl;

    /**
     * The fragment manager uses the no-argument constructor when it recreates the dialog. That
     * instance has no descriptor, so a recreated dialog dismisses itself in onCreateView.
     */
    public PdfPreviewDialog() {
        this(null, "");
    }

    public PdfPreviewDialog(ParcelFileDescriptor descriptor, String pdfUrl) {
        Intrinsics.f(pdfUrl, "pdfUrl");
        this.descriptor = descriptor;
        this.pdfUrl = pdfUrl;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen theme must be set here, before the dialog is created, for it to take
        // effect.
        setStyle(0, R.style.dialog_fragment_full_screen);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            Intrinsics.f(inflater, "inflater");
            ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
            if (parcelFileDescriptor == null) {
                dismiss();
                return null;
            }
            final View inflate = inflater.inflate(R.layout.fragment_pdf_preview, viewGroup, false);
            // The renderer is kept in a field so onDismiss can close it. Construction throws
            // IOException if the descriptor does not hold a readable PDF.
            PdfRenderer it = new PdfRenderer(parcelFileDescriptor);
            this.renderer = it;
            TextView it2 = (TextView) inflate.findViewById(R.id.pdf_preview_done);
            it2.setText("Done");
            it2.setOnClickListener(new PdfPreviewClickListener(this, 0));
            TextView it3 = (TextView) inflate.findViewById(R.id.pdf_preview_exit);
            it3.setBackgroundTintList(ColorStateList.valueOf(-1));
            it3.setOnClickListener(new PdfPreviewClickListener(this, 1));
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.pdf_preview_list);
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
            Context context = recyclerView.getContext();
            Intrinsics.e(context, "getContext(...)");
            PdfRenderer pdfRenderer = this.renderer;
            Intrinsics.c(pdfRenderer);
            recyclerView.setAdapter(new PdfPageAdapter(context, pdfRenderer));
            // Zoom is turned on only when the layout inflated a ZoomRecyclerView; a plain
            // RecyclerView still lists the pages without scaling.
            if (recyclerView instanceof ZoomRecyclerView) {
                ((ZoomRecyclerView) recyclerView).setEnableScale(true);
            }
            TextView it4 = (TextView) inflate.findViewById(R.id.pdf_preview_download);
            it4.setBackgroundTintList(ColorStateList.valueOf(-1));
            it4.setOnClickListener(new PdfPreviewClickListener(this, 2));
            return inflate;
        } catch (Throwable throwable) {
            // Writing throw in front of the call lets the method end without a return value, while
            // the original Throwable still propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.f(dialog, "dialog");
        super.onDismiss(dialog);
        // The renderer is null when onCreateView created none, as with a missing descriptor, and
        // the check keeps dismissal working in that case.
        PdfRenderer pdfRenderer = this.renderer;
        if (pdfRenderer != null) {
            pdfRenderer.close();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window can also be
        // null; either case leaves the layout as it is.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(-1, -1);
        }
    }

    // Rethrows checked exceptions (such as the IOException from PdfRenderer) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
