package app.webview;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Confirms every before-unload prompt so the page can always be left.
public final class BeforeUnloadChromeClient extends WebChromeClient {
    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // A null result is skipped. Returning true still tells WebView the prompt was handled.
        if(result != null) {
            result.confirm();
        }

        return true;
    }
}
