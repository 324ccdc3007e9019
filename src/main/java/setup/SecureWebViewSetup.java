package setup;

import com.sc.next.android.ui.SCCoreWebViewFragment;

/**
 * The core page's shared WebView set-up: invalidating it drops the shared WebView, so the next
 * core fragment builds and sets up a new one instead of reusing it.
 */
public final class SecureWebViewSetup {
    private SecureWebViewSetup() {
    }

    public static void invalidate() {
        SCCoreWebViewFragment.sharedWebView = null;
    }
}
