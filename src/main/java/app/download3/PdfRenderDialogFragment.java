package app.download3;

import androidx.compose.runtime.MutableState;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.sc.next.android.jshandler.PrimaryButtonLabelType;
import com.sc.next.android.ui.compose.utils.FragmentInsetsComposeView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen dialog that shows the PDF notice with Compose, using the given document state and
 * callbacks.
 */
public final class PdfRenderDialogFragment extends DialogFragment {
    public final pdf.PdfDocumentState viewModel;
    public final String title;
    public final int countdownSeconds;
    public final boolean requireRead;
    public final PrimaryButtonLabelType primaryButtonLabelType;
    public final app.download3.PdfRenderCallbacks callbacks;

    /**
     * The fragment manager recreates a showing dialog through this after a rotation or a process
     * restore; the document and callbacks are not kept, so onCreate closes it.
     */
    public PdfRenderDialogFragment() {
        this(null, null, 0, false, null, null);
    }

    public PdfRenderDialogFragment(pdf.PdfDocumentState viewModel, String title, int countdownSeconds, boolean requireRead, PrimaryButtonLabelType labelType, app.download3.PdfRenderCallbacks callbacks) {
        this.viewModel = viewModel;
        this.title = title;
        this.countdownSeconds = countdownSeconds;
        this.requireRead = requireRead;
        this.primaryButtonLabelType = labelType;
        this.callbacks = callbacks;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back presses and outside taps do not close the dialog. Closing is left to the button
        // actions, which call dismiss(), and to a recreation without a document.
        setCancelable(false);
        if (this.viewModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        pdf.GestureMode gestureMode = pdf.GestureMode.Pinch;
        pdf.PdfDocumentState state = this.viewModel;
        // The settings below change the shared state object and are not restored here.
        state.getClass();
        state.gestureMode.setValue(gestureMode);
        state.fitToScreen.setValue(Boolean.TRUE);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // The window can be null; styling is then skipped and the content still returns.
        if (window != null) {
            // The window background is #191919 and the decor view is opaque black.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#191919")));
            window.getDecorView().setBackgroundColor(Color.BLACK);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // MATCH_PARENT, so the dialog fills the screen.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        FragmentInsetsComposeView composeView = new FragmentInsetsComposeView(requireContext(), null, 6, 0);
        // The root content is DialogContentLambda kind 0, which applies the app theme.
        composeView.setContent(new androidx.compose.runtime.internal.ComposableLambdaImpl(1094803223, true, new app.download3.DialogContentLambda(this, 0)));
        return composeView;
    }
}
