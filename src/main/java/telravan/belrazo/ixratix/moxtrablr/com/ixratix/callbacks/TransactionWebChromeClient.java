package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;

/**
 * Shows the terms page's load progress and lets it pick files: the result comes back to the
 * activity's onActivityResult (request 4130), which hands it to filePathCallback.
 */
public final class TransactionWebChromeClient extends WebChromeClient {

    public static final int REQUEST_FILE_CHOOSER = 4130;

    public final TransactionTCActivity activity;

    public TransactionWebChromeClient(TransactionTCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            activity.filePathCallback = null;
            return false;
        }
        return true;
    }
}
