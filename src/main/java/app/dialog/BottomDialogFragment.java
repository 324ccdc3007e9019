/*
 * Shows a Compose content lambda inside a full-screen, non-cancelable dialog fragment. onCreate
 * applies the no-padding dialog style. onCreateDialog then builds the window and, when animated is
 * set, attaches the dialog animation style. onCreateView hosts content in a fresh ComposeView.
 * Koin lookups go through the global context.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sc.next.android.R;

import kotlin.jvm.functions.Function2;

import org.koin.core.context.GlobalContext;

public class BottomDialogFragment extends DialogFragment implements org.koin.core.component.KoinComponent {
    /**
     * When false, onCreateDialog leaves the window's default animations in place.
     */
    public final boolean animated;
    public final Function2 content;

    public BottomDialogFragment() {
        // With no arguments the fragment shows ButtonContentHolder.content with animation on.
        this(true, ButtonContentHolder.content);
    }

    public BottomDialogFragment(boolean animated, Function2 content) {
        super();
        fs.k.f(content, "content");
        this.animated = animated;
        this.content = content;
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        // Resolves from the globally started Koin instance, so Koin must be running before
        // anything is injected through this fragment.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here so it applies before onCreateDialog builds the window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog_no_padding);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        fs.k.e(dialog, "onCreateDialog(...)");
        // Both the back key and outside taps are blocked from dismissing, so the dialog closes
        // only when dismissed from code.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (animated) {
            Window window = dialog.getWindow();
            // Window and attributes are null-checked; if either is missing, the dialog is returned
            // without the animation style.
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DialogAnimation;
                }
            }
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fs.k.f(inflater, "inflater");
        Context context = requireContext();
        fs.k.e(context, "requireContext(...)");
        ComposeView composeView = new ComposeView(context);
        // Each view creation makes a new ComposeView that renders the same content lambda.
        composeView.setContent(content);
        return composeView;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        fs.k.f(manager, "manager");
        // The call is skipped when the fragment is already added, so a repeated show does not add
        // a second copy to the manager.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
