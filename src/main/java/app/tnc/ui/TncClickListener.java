/*
 * Click handler for the terms dialog's buttons, with the action code choosing accept, reject,
 * retry, PDF download or back navigation. Every case reads or changes fields of the
 * TncWebDialogFragment it was built with, such as its binding, url and read-progress flags. Codes
 * other than 0 to 4 act like reject.
 */
package app.tnc.ui;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import app.download.DownloadHandler;

import app.util2.MultiTypeHolder;

import app.tnc.model.TncConstants;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.DownloadRequest2;

import app.text.StringUtils2;

import ui.binding.WebViewScreenBinding;

public final class TncClickListener implements View.OnClickListener {
    public final int action;
    public final TncWebDialogFragment dialog;

    public TncClickListener(TncWebDialogFragment tncWebDialogFragment, int action) {
        this.action = action;
        this.dialog = tncWebDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Accept: the dialog is dismissed before onAccept runs, and onAccept is invoked
            // without a null check.
            case 0:
                TncWebDialogFragment tncWebDialogFragment = this.dialog;
                tncWebDialogFragment.dismiss();
                tncWebDialogFragment.onAccept.invoke();
                return;
            case 1:
                this.dialog.onRejectClicked();
                return;
            // Retry: clearing accepted and countdownFinished makes the user reach the end of the
            // reloaded page again before accepting; with no binding nothing is reloaded.
            case 2:
                TncWebDialogFragment tncWebDialogFragment2 = this.dialog;
                tncWebDialogFragment2.accepted = false;
                tncWebDialogFragment2.countdownFinished = false;
                WebViewScreenBinding webViewScreenBinding = tncWebDialogFragment2.binding;
                if (webViewScreenBinding != null) {
                    WebView webView = webViewScreenBinding.webView;
                    webViewScreenBinding.webViewErrorBinding.root.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(tncWebDialogFragment2.url);
                    return;
                }
                return;
            case 3:
                TncWebDialogFragment tncWebDialogFragment3 = this.dialog;
                // Download only acts for PDF content while the fragment has a Context. The state
                // holder's value is a function from Context to a DownloadHandler, and the request
                // carries the original URL and the chosen name.
                if (tncWebDialogFragment3.contentType == TncConstants.TNC_TYPE_PDF) {
                    Context context = tncWebDialogFragment3.getContext();
                    if (context != null) {
                        MultiTypeHolder multiTypeHolder = tncWebDialogFragment3.stateHolder;
                        String url = tncWebDialogFragment3.url;
                        multiTypeHolder.getClass();
                        // File name: last path segment without the query, falling back to a default
                        String fileName = StringUtils2.substringBefore(StringUtils2.substringAfterLast('/', url, url), '?');
                        if (StringUtils2.isBlank(fileName)) {
                            fileName = "tnc.pdf";
                        }
                        int dotIndex = StringUtils2.lastIndexOf(fileName, '.', 0, 6);
                        // When dotIndex is found, the two substrings join back into the same name,
                        // so "terms.pdf" stays as it is; with no dot found ".pdf" is appended,
                        // turning "terms" into "terms.pdf".
                        if (dotIndex >= 0) {
                            String substring = fileName.substring(0, dotIndex);
                            String substring2 = fileName.substring(dotIndex);
                            fileName = substring.concat(substring2);
                        } else {
                            fileName = fileName.concat(".pdf");
                        }
                        ((DownloadHandler) ((Function1) multiTypeHolder.value).invoke(context)).startDownload(new DownloadRequest2(url, fileName, null), null);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                TncWebDialogFragment tncWebDialogFragment4 = this.dialog;
                WebViewScreenBinding webViewScreenBinding2 = tncWebDialogFragment4.binding;
                // Back: a null binding throws here rather than being skipped.
                Intrinsics.checkNotNull(webViewScreenBinding2);
                View pdfView = webViewScreenBinding2.composeView;
                // A visible PDF view is closed first, returning to the web page without touching
                // its history.
                if (pdfView.getVisibility() == View.VISIBLE) {
                    webViewScreenBinding2.composeView.setVisibility(View.GONE);
                    webViewScreenBinding2.webView.setVisibility(View.VISIBLE);
                    tncWebDialogFragment4.updateBackButton();
                    return;
                }
                // With no history left, only the button state is refreshed; the dialog stays open.
                if (webViewScreenBinding2.webView.canGoBack()) {
                    webViewScreenBinding2.webView.goBack();
                    return;
                } else {
                    tncWebDialogFragment4.updateBackButton();
                    return;
                }
            default:
                this.dialog.onRejectClicked();
                return;
        }
    }
}
