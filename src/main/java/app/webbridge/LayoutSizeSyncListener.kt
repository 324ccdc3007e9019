/*
 * Runs on each global layout pass. When the web view is a direct child of the fragment's
 * container, the container's current width and height are copied into the web view's layout
 * params, and only when they differ.
 */
package app.webbridge

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.sc.securewebview.SecureWebViewFragment

/** Keeps the web view's layout size in step with the container that holds it. */
class LayoutSizeSyncListener(fragment: SecureWebViewFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    private val fragment: SecureWebViewFragment

    init {
        this.fragment = fragment
    }

    override fun onGlobalLayout() {
        // If the web view has been moved to another parent, its size is left alone.
        if ((fragment.webView.parent === fragment.webViewContainer)) {
            if (fragment.webView.layoutParams.width != fragment.webViewContainer.width || fragment.webView.layoutParams.height != fragment.webViewContainer.height) {
                val layoutParams: ViewGroup.LayoutParams = fragment.webView.layoutParams
                layoutParams.width = fragment.webViewContainer.width
                layoutParams.height = fragment.webViewContainer.height
                fragment.webView.layoutParams = layoutParams
            }
        }
    }
}
