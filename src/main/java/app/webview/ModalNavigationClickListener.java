package app.webview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.WebViewActivityBinding;

/**
 * The action code picks the behaviour: 0 retries after an error, 1 goes back, 2 asks to confirm
 * closing, 4 dismisses, and 3 or any other code sends the cleaned url to the primary action.
 */
public final class ModalNavigationClickListener implements View.OnClickListener {
  public final WebViewModalFragment fragment;
  public final int action;

  public ModalNavigationClickListener(WebViewModalFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0 -> {
        // Error retry
        WebViewModalFragment fragment = this.fragment;
        WebViewActivityBinding binding = fragment.binding;
        // A click after the view binding is gone does nothing.
        if (binding == null) return;
        ProgressBar progressBar = binding.progressBar;
        binding.webViewErrorBinding.root.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Retries the url that was loading when the error hit, as recorded by onPageStarted, and
        // falls back to the configured url when none was recorded.
        String url = fragment.pendingUrl != null ? fragment.pendingUrl : fragment.configs.getUrl();
        fragment.loadUrl(url);
      }
      case 1 -> {
        // Back navigation.
        // If the error view is shown, try to load the last tracked url; with no history, show
        // the close confirmation.
        // Otherwise step back in the tracked history; with only one entry, treat it like
        // closing the modal.
        WebViewModalFragment fragment = this.fragment;
        WebViewActivityBinding binding = fragment.binding;
        ArrayDeque<String> navigationTracker = fragment.navigationTracker;
        // Unlike retry, back requires the view; a null binding throws NullPointerException.
        Intrinsics.checkNotNull(binding);
        if (binding.webViewErrorBinding.root.getVisibility() == View.VISIBLE) {
          // Try to load most recent tracked page
          if (navigationTracker.isEmpty()) {
            fragment.showCloseConfirm();
          } else {
            String lastSuccessfulUrl = navigationTracker.last();
            // Try to find in current WebView history first
            if (!fragment.goBackToUrl(lastSuccessfulUrl)) {
              // Fallback: load the URL directly
              fragment.loadUrl(lastSuccessfulUrl);
            }
          }
        } else {
          // If there is only one (or zero) entries, we can't really "go back".
          // Treat this as closing the modal.
          int lastIndex = navigationTracker.size() - 1;
          // Example: a tracker of [A, B, C] gives lastIndex 2, so the target is B, C is removed
          // and the tracker becomes [A, B]. A tracker of [A] gives 0 and asks to close instead.
          if (lastIndex <= 0) {
            fragment.showCloseConfirm();
          } else {
            String upcomingUrl = navigationTracker.get(lastIndex - 1);
            // Set before navigating back. onPageFinished clears it again for any page except
            // about:blank.
            fragment.closeConfirmed = true;
            navigationTracker.removeLast();
            // Recorded so that a retry after a failed back navigation targets the page being
            // returned to.
            fragment.pendingUrl = upcomingUrl;
            WebViewActivityBinding binding_ = fragment.binding;
            // Update the header title to match the previous page
            if (binding_ != null) {
              TextView headerTitleTextView = binding_.itemLayoutBinding.textView;
              String nextTitle = fragment.extras.get(upcomingUrl);
              if (nextTitle == null) {
                String configTitle = fragment.configs.getTitle();
                nextTitle = configTitle != null ? configTitle : "";
              }
              headerTitleTextView.setText(fragment.resolveTitle(nextTitle));
            }
            if (!fragment.goBackToUrl(upcomingUrl)) {
              fragment.loadUrl(upcomingUrl);
            }
          }
        }
      }
      case 2 -> fragment.showCloseConfirm();
      case 3 -> {
        WebViewModalFragment f = this.fragment;
        f.onPrimaryAction.invoke(f.cleanUrl());
      }
      case 4 -> {
        WebViewModalFragment f = this.fragment;
        f.onDismiss.invoke();
        f.dismissAllowingStateLoss();
      }
      default -> {
        WebViewModalFragment f = this.fragment;
        f.onPrimaryAction.invoke(f.cleanUrl());
      }
    }
  }
}
