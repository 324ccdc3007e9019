/*
 * Drives a modal fragment's page-loading UI from WebView callbacks and filters navigation. Page
 * start records the loading URL in the fragment's pendingUrl and shows the WebView with a reset
 * progress bar. Page finish animates the bar away, and a main-frame error loads about:blank and
 * swaps in the error view. The start and finish handlers ignore about:blank, so the error page
 * never overwrites pendingUrl, which the retry button reloads. Links with the scmobile scheme go
 * to the fragment's onSecondaryAction callback instead of the WebView.
 */
package app.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

import app.log.Logger2;
import com.sc.next.android.jshandler.WebViewModalConfigs;
import com.sc.securewebview.jsbridge.whitelist.UrlCheckerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.binding.WebViewActivityBinding;

public final class ModalWebViewClient extends WebViewClient {
  public final WebViewModalFragment fragment;

  public ModalWebViewClient(WebViewModalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageFinished(@NotNull WebView view, @NotNull String url) {
    super.onPageFinished(view, url);
    if (!url.equals("about:blank")) {
      WebViewModalFragment f = this.fragment;
      // Clearing closeConfirmed here means the flag set by back navigation lasts only until the
      // next real page finishes loading.
      f.closeConfirmed = false;
      WebViewActivityBinding binding = f.binding;
      if (binding != null) {
        ProgressBar progressBar = binding.progressBar;
        WebViewModalFragment.animateProgress(f, progressBar);
      }
    }
  }

  @Override
  public void onPageStarted(@NotNull WebView view, @NotNull String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    if (!Intrinsics.areEqual(url, "about:blank")) {
      // Remember the url currently loading
      WebViewModalFragment f = this.fragment;
      f.pendingUrl = url;
      WebViewActivityBinding binding = f.binding;
      if (binding != null) {
        ProgressBar progressBar = binding.progressBar;
        binding.webViewErrorBinding.root.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // In full screen the configured title is applied only while at most one URL is tracked, so
        // a page reached by back navigation keeps the title that back navigation set.
        if (f.isFullScreen()) {
          WebViewModalConfigs configs = f.configs;
          String title = configs.getTitle();
          if (title != null && !StringsKt.isBlank(title) && f.navigationTracker.size() <= 1) {
            TextView headerTitleTextView = binding.itemLayoutBinding.textView;
            headerTitleTextView.setText(configs.getTitle());
          }
        }
      }
    }
  }

  @Override
  public void onReceivedError(
      @NotNull WebView view,
      @NotNull WebResourceRequest request,
      @NotNull WebResourceError error) {
    super.onReceivedError(view, request, error);
    // Sub-resource failures are ignored; only a failed main document replaces the page with the
    // error view.
    if (request.isForMainFrame()) {
      view.loadUrl("about:blank");
      WebViewModalFragment f = this.fragment;
      WebViewActivityBinding binding = f.binding;
      if (binding != null) {
        WebViewModalFragment.animateProgress(f, binding.progressBar);
        binding.webView.setVisibility(View.INVISIBLE);
        binding.webViewErrorBinding.root.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(
      @NotNull WebView view, @NotNull WebResourceRequest request) {
    Logger2.debug(
        "WebViewClient==>shouldOverrideUrlLoading: " + request.getUrl(), new Object[0], null, 12);
    WebViewModalFragment f = this.fragment;
    Uri url = request.getUrl();
    Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
    String scheme = url.getScheme();
    // getScheme returns null for a relative URI, hence the null check; returning true stops the
    // WebView from loading the scmobile URL itself.
    if (scheme != null && scheme.equalsIgnoreCase("scmobile")) {
      Function1<? super String, Unit> actionFunction1 = f.onSecondaryAction;
      String urlString = request.getUrl().toString();
      Intrinsics.checkNotNullExpressionValue(urlString, "toString(...)");
      actionFunction1.invoke(urlString);
      return true;
    } else {
      Context requireContext = f.requireContext();
      Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
      UrlCheckerImpl urlCheckerImpl = new UrlCheckerImpl(requireContext);
      String urlString = request.getUrl().toString();
      Intrinsics.checkNotNullExpressionValue(urlString, "toString(...)");
      FragmentActivity requireActivity = f.requireActivity();
      Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
      // For any other scheme the checker's boolean is returned directly: true cancels the WebView
      // load, false lets it proceed.
      return urlCheckerImpl.isNativeIntentLaunchLink(urlString, requireActivity);
    }
  }
}
