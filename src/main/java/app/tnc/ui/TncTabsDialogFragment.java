/*
 * Hosts the tabbed terms dialog as a full-screen, non-cancellable DialogFragment whose UI is drawn
 * by Compose. onCreate seeds the shared TncViewModel with the tab configs and one false flag per
 * tab in its errors flow, and it preloads the first tab when that tab is a PDF. onCreateView
 * styles the window and installs TncComposeContent. The result field records the first outcome:
 * TncCallback2 sets ACCEPTED or CLOSED, and onDismiss falls back to CLOSED, so onAccept or onClose
 * runs only for the first outcome. onDestroy closes cached PDF documents and resets the view
 * model's state.
 */
package app.tnc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.DialogFragment;

import com.sc.next.android.R;
import com.sc.next.android.jshandler.TnCParams;
import com.sc.next.android.jshandler.UrlConfigParams;
import com.sc.next.android.ui.compose.utils.FragmentInsetsComposeView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import pdf.PdfDocumentState;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.core.view.WindowCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class TncTabsDialogFragment extends DialogFragment {

    public TncResult result;

    public final TnCParams tncParams;
    public final Function0 onAccept;
    public final Function0 onClose;

    public final TncViewModel tabState;

    public TncTabsDialogFragment(TnCParams tncParams, Function0 onAccept, Function0 onClose) {
        this.tncParams = tncParams;
        this.onAccept = onAccept;
        this.onClose = onClose;
        this.tabState = new TncViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Also set on the dialog itself in onCreateView, together with canceled-on-touch-outside
        // off, so neither back nor outside taps dismiss it.
        setCancelable(false);

        // With no configs there is no tab to show. Returning here also keeps first() below from
        // running on an empty list.
        if (tncParams.getConfigs().isEmpty()) {
            dismiss();
            return;
        }

        List<UrlConfigParams> configs = tncParams.getConfigs();
        Context context = requireContext();

        // Set up the tab state: one unread flag per tab
        tabState.fragment = this;
        tabState.tabs = configs;
        MutableStateFlow readFlags = tabState.errors;
        // collectionSizeOrDefault only sizes the list. For three configs the flow starts as
        // [false, false, false].
        ArrayList<Boolean> flags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(configs, 10));
        for (UrlConfigParams ignored : configs) {
            flags.add(Boolean.FALSE);
        }
        ArrayList initialFlags = new ArrayList(flags);
        readFlags.setValue(initialFlags);

        // Only the first tab is preloaded here, and only when it is a PDF.
        UrlConfigParams firstTab = CollectionsKt.first(configs);
        if (TncViewModel.isPdf(firstTab)) {
            TncViewModel.loadSource(tabState, TncViewModel.toSource(firstTab), context);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();

            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#191919")));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);

            window.getDecorView().setOnTouchListener(new com.google.android.material.search.ConsumeTouchListener(2));

            // With decor fitting off, the content is laid out edge to edge behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The animation style goes into the attributes object, which takes effect through
            // setAttributes below.
            windowLayoutParams.windowAnimations = R.style.TnCDialogAnimation;

            window.setAttributes(windowLayoutParams);
        }

        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCancelable(false); // cũng chặn người dùng bấm back
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setCanceledOnTouchOutside(false);
        }

        Context context = requireContext();
        FragmentInsetsComposeView view = new FragmentInsetsComposeView(context, null, 6, 0);
        // The composable lambda starts TncComposeContent in mode 0, which applies the theme and
        // then builds mode 1.
        view.setContent(ComposableLambdaKt.composableLambdaInstance(-496402898, true, new TncComposeContent(this, view, 0)));
        return view;
    }

    @Override
    public void onDestroy() {
        TncViewModel viewModel = tabState;
        LinkedHashMap documents = viewModel.loaderCache;
        // Each cached PDF document is closed before the map is cleared, so no open document
        // outlives the fragment.
        for (PdfDocumentState document : (Collection<PdfDocumentState>) documents.values()) {
            document.close();
        }
        documents.clear();
        viewModel.currentLoader.setValue(null);
        super.onDestroy();
        // These resets run after super.onDestroy and leave the view model at tab 0, zero progress
        // and not loading.
        viewModel.selectedTabIndex.setValue(0);
        viewModel.progress.setValue(0.0F);
        viewModel.loading.setValue(Boolean.FALSE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // A dismissal with no recorded result, such as dismiss() from onCreate or the kind-0
        // callback, counts as CLOSED. If accept already set ACCEPTED, onClose is not called.
        if (result == null) {
            result = TncResult.CLOSED;
            if (onClose != null) onClose.invoke();
        }
        super.onDismiss(dialog);
    }
}
