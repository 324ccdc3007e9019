/*
 * Shows a single terms document in a full-screen dialog with accept and reject buttons: a web page
 * in a WebView or a PDF in a ComposeView. The constructor picks the content type from the config's
 * url type and derives the reading rules. onCreateView binds the layout and styles the window.
 * onViewCreated wires the header, loads the content, and sets up the buttons and the read
 * countdown. canAccept gates the accept button using the accepted, readTimeSatisfied and
 * countdownFinished flags, which the countdown, scroll tracking and load-failure handling update.
 * onDestroyView removes pending callbacks and disposes the composition before clearing binding.
 */
package app.tnc.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.s0_2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.core.CountdownTick;
import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogFragment;
import app.settings2.I18nHolder;
import app.settings2.I18nManager;
import app.tnc.model.TncConstants;
import app.util2.MultiTypeHolder;
import ui.binding.ImageTextBinding;
import ui.binding.WebViewErrorBinding;
import ui.binding.WebViewScreenBinding;

import com.sc.next.android.R;
import com.sc.next.android.jshandler.TnCParams;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import app.insets.InsetsListener;
import kotlin.jvm.functions.Function0;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class TncWebDialogFragment extends DialogFragment {

    public final TnCParams tncParams;
    public final Function0 onAccept;
    public final Function0 onReject;
    public final MultiTypeHolder stateHolder;

    /**
     * Chosen once in the constructor. A url type of "pdf" in any letter case picks PDF, and every
     * other url type picks URL.
     */
    public final TncConstants contentType;
    public final String url;
    /**
     * When true and no positive minimum read time is set, canAccept waits for countdownFinished.
     */
    public final boolean requireRead;
    public final Integer minReadSeconds;
    public WebViewScreenBinding binding;
    /**
     * Set to true in the constructor. attachScrollListener and onReadStateChanged act only while
     * it is true.
     */
    public boolean countdownActive;
    /**
     * Set once by onReadStateChanged and then never reset here.
     */
    public boolean countdownFinished;
    /**
     * The number shown in the countdown button text, seeded from minReadSeconds in onViewCreated.
     */
    public int secondsLeft;
    /**
     * Kept so onDestroyView and onMainPageLoaded can remove it from the root layout's callbacks.
     */
    public s0_2 countdownRunnable;
    /**
     * Starts true when there is no positive minimum read time; for example, null, 0 or -5 give
     * true and 30 gives false.
     */
    public boolean readTimeSatisfied;
    public boolean pendingDismiss;
    /**
     * Once true, canAccept returns false whatever the other flags hold.
     */
    public boolean accepted;
    /**
     * Holds the open reject confirmation sheet so that a new one can replace it.
     */
    public BottomDialogFragment rejectDialog;
    /**
     * Removed from the WebView's callbacks in onDestroyView and in onReadStateChanged.
     */
    public final CountdownTick countdownTick;

    public TncWebDialogFragment(TnCParams tncParams, Function0 onAccept, Function0 onReject) {
        this.tncParams = tncParams;
        this.onAccept = onAccept;
        this.onReject = onReject;
        this.stateHolder = new MultiTypeHolder(14, (byte) 0);

        // Locale.ROOT keeps the lowercase comparison independent of the device locale.
        String urlType = tncParams.getConfig().getUrlType().toLowerCase(Locale.ROOT);
        contentType = urlType.equals("pdf")
                ? TncConstants.TNC_TYPE_PDF
                : TncConstants.TNC_TYPE_URL;
        url = tncParams.getConfig().getUrl();
        requireRead = tncParams.getRequireRead();
        minReadSeconds = tncParams.getMinReadSeconds();
        countdownActive = true;
        readTimeSatisfied = minReadSeconds == null || minReadSeconds <= 0;
        countdownTick = new CountdownTick(this, 28);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing to show without a TNC URL
        if (url.isEmpty()) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Inflated without attaching to the container; this root is what the method returns
        // through binding.
        View root = inflater.inflate(R.layout.tnc_webview_dialog_fragment, container, false);

        // Bind the layout; a missing view fails with its resource name
        bind:
        {
            int missingId;
            // Each lookup stores its id in missingId before the null check, so a break leaves the
            // id of the first missing view for the exception below.
            missingView:
            {
                missingId = R.Ids.accept_btn;
                Button acceptBtn = (Button) m0.ViewBindings.findChildViewById(missingId, root);
                if (acceptBtn == null) break missingView;

                missingId = R.Ids.button_holder;
                if ((LinearLayout) m0.ViewBindings.findChildViewById(missingId, root) == null) break missingView;

                missingId = R.Ids.reject_btn;
                Button rejectBtn = (Button) m0.ViewBindings.findChildViewById(missingId, root);
                if (rejectBtn == null) break missingView;

                missingId = R.Ids.tnc_content_layout;
                ConstraintLayout contentLayout = (ConstraintLayout) m0.ViewBindings.findChildViewById(missingId, root);
                if (contentLayout == null) break missingView;

                missingId = R.Ids.tncHeader;
                View headerRoot = m0.ViewBindings.findChildViewById(missingId, root);
                if (headerRoot == null) break missingView;

                int missingHeaderId;
                // Header children are looked up inside headerRoot and tracked in missingHeaderId.
                // The later root-level lookups in this block still record into missingId and break
                // the outer label.
                missingHeaderView:
                {
                    missingHeaderId = R.Ids.downloadBtn;
                    ImageView downloadBtn = (ImageView) m0.ViewBindings.findChildViewById(missingHeaderId, headerRoot);
                    if (downloadBtn == null) break missingHeaderView;

                    missingHeaderId = R.Ids.headerBackBtn;
                    ImageView headerBackBtn = (ImageView) m0.ViewBindings.findChildViewById(missingHeaderId, headerRoot);
                    if (headerBackBtn == null) break missingHeaderView;

                    missingHeaderId = R.Ids.headerCloseBtn;
                    ImageView headerCloseBtn = (ImageView) m0.ViewBindings.findChildViewById(missingHeaderId, headerRoot);
                    if (headerCloseBtn == null) break missingHeaderView;

                    missingHeaderId = R.Ids.headerTitle;
                    TextView headerTitle = (TextView) m0.ViewBindings.findChildViewById(missingHeaderId, headerRoot);
                    if (headerTitle == null) break missingHeaderView;

                    ImageTextBinding header = new ImageTextBinding(
                            downloadBtn, headerBackBtn, headerCloseBtn, headerTitle, (RelativeLayout) headerRoot);

                    missingId = R.Ids.tnc_pdf_compose_view;
                    ComposeView composeView = (ComposeView) m0.ViewBindings.findChildViewById(missingId, root);
                    if (composeView == null) break missingView;

                    missingId = R.Ids.tnc_webView_show;
                    WebView webView = (WebView) m0.ViewBindings.findChildViewById(missingId, root);
                    if (webView == null) break missingView;

                    missingId = R.Ids.tnc_webview_error_view;
                    View errorRoot = m0.ViewBindings.findChildViewById(missingId, root);
                    if (errorRoot == null) break missingView;

                    binding = new WebViewScreenBinding((LinearLayout) root, acceptBtn, rejectBtn,
                            contentLayout, header, composeView, webView, WebViewErrorBinding.bind(errorRoot));
                    // On success the whole labeled block is left, skipping both throws.
                    break bind;
                }
                // Reached only from a header-child break, so the name comes from the header's
                // resources.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(headerRoot.getResources().getResourceName(missingHeaderId)));
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }

        /**
         * Dialog width: fill parent (-1)
         * Dialog height: fill parent (-1)
         * Gravity: Center
         * Animation: TnCDialogAnimation
         */
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();

            // Make the window background transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);

            window.getDecorView().setOnTouchListener(new com.google.android.material.search.ConsumeTouchListener(1));

            // The window draws edge to edge; onViewCreated gives the header and button area their
            // own inset listeners.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            // Window animation
            Dialog dialog1 = getDialog();
            if (dialog1 != null && dialog1.getWindow() != null) {
                dialog1.getWindow().setWindowAnimations(R.style.TnCDialogAnimation);
            }
        }

        Dialog cancelDialog = getDialog();
        if (cancelDialog != null) {
            cancelDialog.setCancelable(false); // cũng chặn người dùng bấm back
        }
        // This is the same root view inflated above, now held by binding.
        return binding.rootLayout;
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // The tick is removed from the WebView's queue and the countdown runnable from the
            // root's. Each check guards against a view that was never bound.
            binding.webView.removeCallbacks(countdownTick);
        }
        if (binding != null) {
            View root = binding.rootLayout;
            if (root != null) {
                s0_2 runnable = countdownRunnable;
                if (runnable != null) {
                    root.removeCallbacks(runnable);
                }
            }
        }
        // Cleared after removal so onMainPageLoaded finds nothing to remove once the view is gone.
        this.countdownRunnable = null;

        if (binding != null) {
            binding.composeView.disposeComposition();
        }

        super.onDestroyView();
        // Cleared last; attachScrollListener and onMainPageLoaded return early when binding is
        // null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View ytvContentLayout = binding.buttonLayout;

        RelativeLayout ytvHeader = binding.imageTextBinding.rootLayout;
        // The header and the button area each get their own InsetsListener, because the window no
        // longer fits system windows.
        ViewCompat.setOnApplyWindowInsetsListener(ytvHeader, new InsetsListener(18));
        ViewCompat.setOnApplyWindowInsetsListener(ytvContentLayout, new InsetsListener(19));

        WebViewScreenBinding ytvBinding = binding;

        // Header binding
        ImageTextBinding bodyBinding = ytvBinding.imageTextBinding;
        ImageView headerBackBtn = bodyBinding.secondImage,
                headerCloseBtn = bodyBinding.thirdImage,
                downloadBtn = bodyBinding.firstImage;
        TextView headerTitle = bodyBinding.textView;

        headerTitle.setText(tncParams.getTitle());
        // Back stays hidden unless updateBackButton later shows it for URL content.
        headerBackBtn.setVisibility(View.GONE);

        // Only an explicit true shows the download button; null or false hide it.
        if (!Objects.equals(tncParams.getConfig().getShowDownload(), true)) { // Mặc định ẩn trừ khi được bật
            downloadBtn.setVisibility(View.GONE);
        }

        // Each TncClickListener gets this fragment and a kind number. This method uses 3, 4 and 5
        // for the header and 2, 0 and 1 for refresh, accept and reject.
        downloadBtn.setOnClickListener(new TncClickListener(this, 3));
        headerBackBtn.setOnClickListener(new TncClickListener(this, 4));
        headerCloseBtn.setOnClickListener(new TncClickListener(this, 5));

        switch (contentType) {
            case TNC_TYPE_URL -> {
                binding.webView.setVisibility(View.VISIBLE);

                binding.webView.setWebChromeClient(new WebChromeClient());

                WebSettings s = binding.webView.getSettings();
                // JavaScript and DOM storage are on, while cross access from file URLs is off.
                s.setJavaScriptEnabled(true);
                s.setAllowFileAccessFromFileURLs(false);
                s.setAllowUniversalAccessFromFileURLs(false);
                s.setDomStorageEnabled(true);
                s.setSupportMultipleWindows(false);
                s.setSupportZoom(false);
                s.setBuiltInZoomControls(true);
                binding.webView.setVerticalScrollBarEnabled(false);

                binding.webView.setWebViewClient(new TncWebViewClient(this));
                binding.webView.loadUrl(url);
            }
            // For a PDF, showPdfContent shows the ComposeView and hides the WebView.
            case TNC_TYPE_PDF -> showPdfContent(url);
            default -> throw new NoWhenBranchMatchedException();
        }

        WebViewErrorBinding ytvWebViewErrorBinding = binding.webViewErrorBinding;
        I18nManager i18nManager = I18nHolder.manager;
        // Error texts come from the translation manager for either content type; onMainPageLoaded
        // is what makes the error view visible.
        ytvWebViewErrorBinding.webviewErrorTitle.setText(i18nManager.translate("webview.loadFail.title"));
        ytvWebViewErrorBinding.webviewErrorDesc.setText(i18nManager.translate("webview.loadFail.description"));
        ytvWebViewErrorBinding.webviewErrorRefreshBtn.setText(i18nManager.translate("webview.loadFail.refresh"));
        ytvWebViewErrorBinding.webviewErrorRefreshBtn.setOnClickListener(new TncClickListener(this, 2));

        // Nút Agree
        binding.firstButton.setText(tncParams.getAgreeText());
        // Without a countdown this is final. For example, requireRead true with no read time gives
        // false until countdownFinished.
        binding.firstButton.setEnabled(canAccept());
        binding.firstButton.setOnClickListener(new TncClickListener(this, 0));

        // Nút Reject
        String rejectText = tncParams.getRejectText();
        // A null reject text leaves the reject button as laid out, with no listener.
        if (rejectText != null) {
            binding.secondButton.setVisibility(View.VISIBLE);
            binding.secondButton.setText(rejectText);
            binding.secondButton.setOnClickListener(new TncClickListener(this, 1));
        }

        // Same test as in canAccept. For example, minReadSeconds 10 sets secondsLeft to 10 and
        // shows the countdown text for 10 on a disabled button.
        if (minReadSeconds != null && minReadSeconds > 0) {
            secondsLeft = minReadSeconds;
            readTimeSatisfied = false;

            // ===== BUTTON COUNTDOWN =====
            binding.firstButton.setText(getCountdownButtonText());
            binding.firstButton.setEnabled(false);

            // ===== COUNTDOWN LOOP =====
            countdownRunnable = new s0_2(this, 5);
        }
    }

    /* ===================== ACCEPTANCE ===================== */

    public boolean canAccept() {
        // Order matters. With minReadSeconds 5 and requireRead true, only readTimeSatisfied counts
        // and countdownFinished is ignored.
        if (accepted) return false;

        if (minReadSeconds != null && minReadSeconds > 0) {
            return readTimeSatisfied;
        }

        if (requireRead) {
            return countdownFinished;
        }

        return true; // no requirement
    }

    /* ===================== SCROLL ===================== */

    public String getCountdownButtonText() {
        String baseText = I18nHolder.manager.translate("tnc.acceptBtn.withCountdown");

        // Every occurrence of each placeholder is replaced. For example, a template "{agreeText}
        // ({second}s)" with agree text "Agree" and 7 seconds left gives "Agree (7s)".
        baseText = baseText.replace("{agreeText}", tncParams.getAgreeText());
        baseText = baseText.replace("{second}", String.valueOf(secondsLeft));

        return baseText;
    }

    public static void attachScrollListener(TncWebDialogFragment fragment) {
        WebViewScreenBinding binding = fragment.binding;
        if (binding == null) return;

        WebView webView = binding.webView;
        // A null listener removes any earlier one when reading is not required or tracking is off.
        boolean shouldListen = fragment.requireRead && fragment.countdownActive;

        webView.setOnScrollChangeListener(shouldListen ? new TncScrollListener(fragment, 0) : null);
    }

    /**
     * Called when the main page request for the TNC URL fails:
     * shows the error view and keeps the accept button disabled.
     */
    public static void onMainPageLoaded(TncWebDialogFragment fragment, WebResourceRequest req) {
        String url = fragment.url;
        boolean forMainFrame = req.isForMainFrame();
        Uri requestUri = req.getUrl();
        String requestUrl;
        // Falls back to the fragment's url when the request has no URI, so such a main-frame
        // failure still counts as matching.
        if (requestUri == null || (requestUrl = requestUri.toString()) == null) {
            requestUrl = url;
        }
        boolean sameUrl = Objects.equals(requestUrl, url);
        // Failures of subresources, or of a main-frame URL other than the fragment's url, are
        // ignored.
        if (!(forMainFrame && sameUrl)) {
            return;
        }
        // Set before the binding check, so canAccept returns false even when the view is already
        // gone.
        fragment.accepted = true;

        WebViewScreenBinding binding = fragment.binding;
        if (binding == null) return;

        Button acceptBtn = binding.firstButton;

        // Dừng countdown
        s0_2 runnable = fragment.countdownRunnable;
        if (runnable != null) {
            binding.rootLayout.removeCallbacks(runnable);
        }

        // Ẩn webView, hiện error view
        binding.webView.setVisibility(View.INVISIBLE);
        binding.webViewErrorBinding.root.setVisibility(View.VISIBLE);

        // Nút accept: không đếm ngược, disable
        acceptBtn.setText(fragment.tncParams.getAgreeText());
        acceptBtn.setEnabled(false);
    }

    /**
     * Marks the TnC as read when called with {@code finished == false}
     * while scroll tracking is active. Only finishes once.
     */
    public void onReadStateChanged(boolean finished) {
        if (requireRead && countdownActive && !countdownFinished && !finished) {
            countdownFinished = true;

            if (binding != null) {
                // Later calls change nothing, because countdownFinished stays true.
                binding.webView.removeCallbacks(countdownTick);
            }

            // Cập nhật primary button
            if (binding != null) {
                binding.firstButton.setEnabled(canAccept());
            }
        }
    }

    /* ===================== REJECT ===================== */

    public void onRejectClicked() {
        // Only an explicit true asks for confirmation. Otherwise the dialog is dismissed first and
        // onReject runs after.
        boolean showConfirm = Objects.equals(tncParams.getConfig().getShowRejectConfirm(), true);
        if (!showConfirm) {
            dismiss();
            if (onReject != null) {
                onReject.invoke();
            }
            return;
        }

        // Missing confirmation strings become empty text.
        String title = tncParams.getConfig().getRejectConfirmTitle() != null ? tncParams.getConfig().getRejectConfirmTitle() : "";
        String content = tncParams.getConfig().getRejectConfirmContent() != null ? tncParams.getConfig().getRejectConfirmContent() : "";
        String agreeText = tncParams.getConfig().getRejectConfirmAgreeText() != null ? tncParams.getConfig().getRejectConfirmAgreeText() : "";
        String rejectText = tncParams.getConfig().getRejectConfirmRejectText() != null ? tncParams.getConfig().getRejectConfirmRejectText() : "";
        Integer iconResId = R.drawable.ic_illustration_notification;
        // Keys are the button labels and values the actions. If both labels are equal, for example
        // both empty, the map keeps one entry, mapping to "stay".
        Map<String, String> buttons = MapsKt.mapOf(
                new Pair<>(rejectText, "quit"),
                new Pair<>(agreeText, "stay")
        );

        BottomDialogConfig config = new BottomDialogConfig(
                title,
                content,
                iconResId,
                buttons,
                new TncCallback(this, 1),
                null,
                null,
                420
        );
        // Any open confirmation is dismissed, allowing state loss, before a new one takes its
        // place, so only one is tracked.
        if (rejectDialog != null) {
            rejectDialog.dismissAllowingStateLoss();
            rejectDialog = null;
        }
        rejectDialog = new BottomDialogFragment(
                false,
                ComposableLambdaKt.composableLambdaInstance(1809042643, true, new TncComposableContent(config, 0))
        );
        // Shown through the child fragment manager under the tag REJECT_TNC, so it belongs to this
        // dialog's fragment.
        rejectDialog.show(getChildFragmentManager(), "REJECT_TNC");
    }

    /* ===================== Compose ===================== */

    public void showPdfContent(String url) {
        // Needs a bound view and throws NullPointerException without one.
        Objects.requireNonNull(binding);
        ComposeView pdfCv = binding.composeView;
        // Drops any earlier composition before content for this url is set.
        pdfCv.disposeComposition();
        pdfCv.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(
                936502172, true, new androidx.compose.foundation.lazy.layout.v_2(5, url, this))
        );
        pdfCv.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
        // Called after the visibility changes so updateBackButton sees the ComposeView as visible.
        updateBackButton();
    }

    public void updateBackButton() {
        Objects.requireNonNull(binding);
        // PDF content returns here, so its back button stays hidden from onViewCreated.
        if (contentType != TncConstants.TNC_TYPE_URL) return;

        ImageView headerBackBtn = binding.imageTextBinding.secondImage;
        // In URL mode the ComposeView is visible only after showPdfContent switched this dialog to
        // Compose.
        if (binding.composeView.getVisibility() == View.VISIBLE) {
            // Compose visible -> force back visible
            headerBackBtn.setVisibility(View.VISIBLE);
        } else {
            // WebView visible -> back only if webview can go back
            headerBackBtn.setVisibility(binding.webView.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }
}
