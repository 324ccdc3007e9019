package app.webview;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.foundation.lazy.layout.d_2;
import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.sc.next.android.R;
import com.sc.next.android.jshandler.WebViewModalButtonConfig;
import com.sc.next.android.jshandler.WebViewModalConfigs;

import app.view.DeferredTask;

import app.insets.InsetsListener;

import app.compat.ViewInsets;
import app.compat.ViewState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import app.settings2.UrlRewriter;
import app.settings2.I18nHolder;
import app.settings2.I18nManager;

import app.collections.HistoryStack;
import app.collections.IterableJoiner;
import app.collections.MapFactory;

import app.actions.FragmentAction;
import app.bindings.ViewFinder;
import app.compose.DialogContent;
import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogFragment;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.window.WindowHelper;

import ui.binding.FullscreenHeaderBinding;
import ui.binding.WebViewActivityBinding;
import ui.binding.WebViewErrorBinding;

import app.tuples.ButtonPair;

import app.lang.Checks;
import app.arrays.ArrayConverter;
import app.text.StringExtensions;
import app.text.StringMatching;

public final class WebViewModalFragment extends DialogFragment {
   public final WebViewModalConfigs configs;
   public WebViewActivityBinding binding;
   public final d_2 onPrimaryAction;
   public final d_2 onSecondaryAction;
   public final y0_2 onDismiss;
   public final HistoryStack historyStack = new HistoryStack();
   public boolean closeConfirmed;
   public BottomDialogFragment closeConfirmDialog;
   public final LinkedHashMap pendingArgs = new LinkedHashMap();
   public String pendingUrl;

   public WebViewModalFragment(WebViewModalConfigs configs, d_2 onPrimaryAction, d_2 onSecondaryAction, y0_2 onDismiss) {
      this.configs = configs;
      this.onPrimaryAction = onPrimaryAction;
      this.onSecondaryAction = onSecondaryAction;
      this.onDismiss = onDismiss;
   }

   public static final void animateProgress(WebViewModalFragment fragment, ProgressBar progressBar) {
      // Runs the bar from its current value to 100 over 300 ms. The deferred task is posted 50 ms
      // after the animation should end.
      ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{progressBar.getProgress(), 100});
      animator.setDuration(300L);
      animator.start();
      progressBar.postDelayed(new DeferredTask(progressBar, 2), 350L);
   }

   public static void configureWebView(WebView webView) {
      // Cache mode 2 is LOAD_NO_CACHE, so every load goes to the network.
      webView.getSettings().setCacheMode(2);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
      // A fixed 100% text zoom keeps page text from following the system font scale.
      webView.getSettings().setTextZoom(100);
      webView.setVerticalScrollBarEnabled(false);
   }

   // Returns the current URL without the query parameters that UrlRewriter adds.
   public final String cleanUrl() {
      UrlRewriter rewriter = UrlRewriter.INSTANCE;
      WebViewActivityBinding viewBinding = this.binding;
      String rawUrl;
      // Falls back to the configured URL when the view is gone or the WebView has not committed a
      // URL yet.
      if (viewBinding == null || (rawUrl = viewBinding.webView.getUrl()) == null) {
         rawUrl = this.configs.getUrl();
      }

      Uri uri = Uri.parse(rawUrl);
      // Non-hierarchical URIs have no query to filter and are returned as they are.
      Uri hierarchicalUri = uri.isHierarchical() ? uri : null;
      if (hierarchicalUri != null) {
         String query = hierarchicalUri.getEncodedQuery();
         if (query != null) {
            List parts = StringExtensions.split(query, new String[]{"&"});
            ArrayList filteredParts = new ArrayList<>();

            for (Object element : parts) {
               String part = (String) element;
               String key = Uri.decode(StringExtensions.substringBefore(part, "="));
               // A part without "=" gets the value "", so it is removed only if extraParams maps
               // that key to "".
               String value = Uri.decode(StringExtensions.substringAfter(part, "=", ""));
               if (!Checks.areEqual(((Map) UrlRewriter.extraParams).get(key), value)) {
                  filteredParts.add(element);
               }
            }

            // If nothing was removed, rawUrl is returned unchanged rather than rebuilt, so its
            // original encoding is kept.
            if (filteredParts.size() != parts.size()) {
               Uri.Builder builder = uri.buildUpon();
               String joined = IterableJoiner.joinToString(filteredParts, "&", null, null, null, 62);
               // When every part is removed, the query is set to null, so the result has no
               // trailing "?".
               return builder.encodedQuery(joined.length() != 0 ? joined : null).build().toString();
            }
         }
      }

      return rawUrl;
   }

   public final boolean isFullScreen() {
      // The match is exact and case-sensitive. Any other type, including null, gets the sheet
      // layout.
      return Checks.areEqual(this.configs.getType(), "fullScreen");
   }

   public final void loadUrl(String url) {
      WebViewActivityBinding viewBinding = this.binding;
      // binding is non-null only between onCreateView and onDestroyView, so this fails fast if
      // called outside that window.
      Checks.checkNotNull(viewBinding);
      WebView webView = viewBinding.webView;
      UrlRewriter rewriter = UrlRewriter.INSTANCE;
      Uri uri = Uri.parse(url);
      // Every load goes through UrlRewriter.addParams. cleanUrl removes those same parameters
      // again.
      String rewrittenUrl = UrlRewriter.addParams(uri).toString();
      webView.loadUrl(rewrittenUrl);
   }

   public final boolean goBackToUrl(String url) {
      WebViewActivityBinding viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      WebView webView = viewBinding.webView;
      WebBackForwardList history = webView.copyBackForwardList();
      int currentIndex = history.getCurrentIndex();

      // Scans from the entry just behind the current one toward the oldest, so the nearest earlier
      // match wins. For example, with current index 5 and a match at 2, the step count is -3. Only
      // entries strictly behind the current page are searched, so the current page itself never
      // matches.
      for (int i = currentIndex - 1; -1 < i; i--) {
         WebHistoryItem item = history.getItemAtIndex(i);
         if (item != null) {
            String itemUrl = item.getUrl();
            if (itemUrl != null && itemUrl.equals(url)) {
               int steps;
               // If WebView refuses the jump, the target is moved one entry closer to the current
               // page until a jump is accepted.
               while (true) {
                  steps = i - currentIndex;
                  if (webView.canGoBackOrForward(steps)) {
                     break;
                  }

                  i++;
               }

               webView.goBackOrForward(steps);
               return true;
            }
         }
      }

      return false;
   }

   public final String resolveTitle(String contentTitle) {
      String titleParam = this.configs.getTitle();
      WebViewActivityBinding viewBinding = this.binding;
      if (viewBinding != null) {
         WebViewErrorBinding errorBinding = viewBinding.errorBinding;
         if (errorBinding != null) {
            View errorRoot = errorBinding.rootView;
            // While the error view is showing (0 is VISIBLE), the title is blanked so no stale
            // page title appears over the error.
            if (errorRoot != null && errorRoot.getVisibility() == 0) {
               return "";
            }
         }
      }

      // The configured title applies only while the history stack holds at most one entry. Deeper
      // pages show their own title.
      if (titleParam != null && !StringExtensions.isBlank(titleParam) && this.historyStack.size() <= 1) {
         return titleParam;
      }

      return contentTitle;
   }

   public final void showLoadError() {
      WebViewActivityBinding viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      TextView titleText = viewBinding.errorBinding.titleText;
      I18nManager i18n = I18nHolder.manager;
      titleText.setText(i18n.translate("webview.loadFail.title"));
      viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      viewBinding.errorBinding.descText.setText(i18n.translate("webview.loadFail.description"));
      viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      viewBinding.errorBinding.refreshButton.setText(i18n.translate("webview.loadFail.refresh"));
      viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      viewBinding.errorBinding.refreshButton.setOnClickListener(new ModalClickListener(this, 0));
   }

   public final void showCloseConfirm() {
      // Prevents a second confirmation sheet from stacking while one is already assigned.
      if (this.closeConfirmDialog != null) {
         return;
      }

      // Only an explicit TRUE asks for confirmation. A null or false value closes at once.
      if (!Checks.areEqual(this.configs.getConfirmClose(), Boolean.TRUE)) {
         // The listener is told before the dismissal. The state-loss variant lets the close go
         // through even after the host's state was saved.
         this.onDismiss.invoke();
         this.dismissAllowingStateLoss();
         return;
      }

      ButtonPair[] pairs = new ButtonPair[2];
      I18nManager i18n = I18nHolder.manager;
      String title = i18n.translate("commonWebview.closeConfirm.title");
      Integer icon = R.drawable.ic_help_illustration;
      String cancelLabel = i18n.translate("commonWebview.closeConfirm.cancel");
      pairs[0] = new ButtonPair(cancelLabel, "CANCEL");
      String yesLabel = i18n.translate("commonWebview.closeConfirm.yes");
      pairs[1] = new ButtonPair(yesLabel, "YES");
      // The linked map keeps CANCEL before YES, which is the order the buttons are shown in.
      LinkedHashMap buttons = MapFactory.linkedMapOf(pairs);
      w_2 buttonHandler = new w_2(this, 16);
      FragmentAction dismissHandler = new FragmentAction(this, 17);
      BottomDialogConfig cfg = new BottomDialogConfig(title, "", icon, buttons, buttonHandler, dismissHandler, null, 292);
      DialogContent content = new DialogContent(cfg, 1);
      ComposableLambdaImpl composable = new ComposableLambdaImpl(-838509155, true, content);
      // The dialog is kept in the field before show() so the guard above sees it immediately.
      BottomDialogFragment dialog = this.closeConfirmDialog = new BottomDialogFragment(false, composable);
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      // Shown through the child fragment manager, so the sheet belongs to this dialog and goes
      // away with it.
      dialog.show(childFragmentManager, "webViewModalCloseConfirm");
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Window window = dialog.getWindow();
      if (window != null) {
         if (this.isFullScreen()) {
            // Full screen uses a transparent window with no padding. It also turns off
            // system-window fitting so content draws behind the system bars. The insets listeners
            // set in onViewCreated then pad the header, WebView and error view.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setBackgroundColor(0);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowHelper.setFitsSystemWindows(window, false);
         } else {
            this.setStyle(0, R.style.full_screen_dialog);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The sheet form leaves an 80-pixel gap at the top. The value is in raw pixels, not
            // dp.
            window.getDecorView().setPadding(0, 80, 0, 0);
         }

         // -1 is MATCH_PARENT for both width and height.
         window.setLayout(-1, -1);
         // Back presses and outside touches do not dismiss the dialog. Closing goes through the
         // close buttons, so the confirmation and onDismiss run.
         this.setCancelable(false);
      }

      dialog.setCanceledOnTouchOutside(false);
      return dialog;
   }

   // Binds the layout's views by hand and fails on the first missing one.
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.webview_with_cta_dialog, container, false);
      int missingId = R.Ids.bottom_ctas;
      LinearLayout bottomCtas = (LinearLayout) ViewFinder.findChildViewById(missingId, view);
      lookup: {
         if (bottomCtas != null) {
            missingId = R.Ids.close_btn;
            ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(missingId, view);
            if (closeButton != null) {
               missingId = R.Ids.content_loading;
               if ((LottieAnimationView) ViewFinder.findChildViewById(missingId, view) != null) {
                  missingId = R.Ids.content_loading_wrapper;
                  if ((LinearLayout) ViewFinder.findChildViewById(missingId, view) != null) {
                     missingId = R.Ids.content_webview;
                     WebView webView = (WebView) ViewFinder.findChildViewById(missingId, view);
                     if (webView != null) {
                        missingId = R.Ids.fullscreen_header;
                        View headerView = ViewFinder.findChildViewById(missingId, view);
                        if (headerView != null) {
                           // Ids inside the header are tracked separately so the error names the
                           // header child that is missing.
                           int headerMissingId = R.Ids.back_btn;
                           ImageView backButton = (ImageView) ViewFinder.findChildViewById(headerMissingId, headerView);
                           if (backButton != null) {
                              headerMissingId = R.Ids.close_btn_fs;
                              ImageView closeButtonFs = (ImageView) ViewFinder.findChildViewById(headerMissingId, headerView);
                              if (closeButtonFs != null) {
                                 ConstraintLayout headerLayout = (ConstraintLayout) headerView;
                                 headerMissingId = R.Ids.header_title;
                                 TextView headerTitle = (TextView) ViewFinder.findChildViewById(headerMissingId, headerView);
                                 if (headerTitle != null) {
                                    headerMissingId = R.Ids.left_btn_group;
                                    if ((LinearLayout) ViewFinder.findChildViewById(headerMissingId, headerView) != null) {
                                       headerMissingId = R.Ids.share_btn_fs;
                                       ImageView shareButtonFs = (ImageView) ViewFinder.findChildViewById(headerMissingId, headerView);
                                       if (shareButtonFs != null) {
                                          FullscreenHeaderBinding header = new FullscreenHeaderBinding(headerLayout, backButton, closeButtonFs, headerLayout, headerTitle, shareButtonFs);
                                          // header_title is also required somewhere in the whole
                                          // layout, on top of the lookup inside the header.
                                          missingId = R.Ids.header_title;
                                          if ((TextView) ViewFinder.findChildViewById(missingId, view) != null) {
                                             missingId = R.Ids.loading_progress;
                                             ProgressBar loadingProgress = (ProgressBar) ViewFinder.findChildViewById(missingId, view);
                                             if (loadingProgress != null) {
                                                missingId = R.Ids.primaryBtn;
                                                Button primaryButton = (Button) ViewFinder.findChildViewById(missingId, view);
                                                if (primaryButton != null) {
                                                   missingId = R.Ids.secondaryBtn;
                                                   Button secondaryButton = (Button) ViewFinder.findChildViewById(missingId, view);
                                                   if (secondaryButton != null) {
                                                      missingId = R.Ids.share_btn;
                                                      ImageButton shareButton = (ImageButton) ViewFinder.findChildViewById(missingId, view);
                                                      if (shareButton != null) {
                                                         missingId = R.Ids.standard_header;
                                                         ConstraintLayout standardHeader = (ConstraintLayout) ViewFinder.findChildViewById(missingId, view);
                                                         if (standardHeader != null) {
                                                            missingId = R.Ids.webview_error_view;
                                                            View errorView = ViewFinder.findChildViewById(missingId, view);
                                                            if (errorView != null) {
                                                               WebViewErrorBinding errorBinding = WebViewErrorBinding.bind(errorView);
                                                               this.binding = new WebViewActivityBinding((LinearLayout) view, bottomCtas, closeButton, webView, header, loadingProgress, primaryButton, secondaryButton, shareButton, standardHeader, errorBinding);
                                                               // Exactly one of the two layouts is visible (0 is
                                                               // VISIBLE, 8 is GONE). Only the sheet form slides
                                                               // up.
                                                               if (this.isFullScreen()) {
                                                                  WebViewActivityBinding viewBinding = this.binding;
                                                                  Checks.checkNotNull(viewBinding);
                                                                  viewBinding.contentBinding.rootView.setVisibility(0);
                                                                  viewBinding = this.binding;
                                                                  Checks.checkNotNull(viewBinding);
                                                                  viewBinding.bodyLayout.setVisibility(8);
                                                               } else {
                                                                  WebViewActivityBinding viewBinding = this.binding;
                                                                  Checks.checkNotNull(viewBinding);
                                                                  viewBinding.contentBinding.rootView.setVisibility(8);
                                                                  viewBinding = this.binding;
                                                                  Checks.checkNotNull(viewBinding);
                                                                  viewBinding.bodyLayout.setVisibility(0);
                                                                  viewBinding = this.binding;
                                                                  Checks.checkNotNull(viewBinding);
                                                                  viewBinding.rootLayout.setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_up));
                                                               }

                                                               WebViewActivityBinding viewBinding = this.binding;
                                                               Checks.checkNotNull(viewBinding);
                                                               LinearLayout rootLayout = viewBinding.rootLayout;
                                                               return rootLayout;
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }

                                          // Reached when a view after the header is missing. The
                                          // outer throw then reports missingId.
                                          break lookup;
                                       }
                                    }
                                 }
                              }
                           }

                           String resourceName = headerView.getResources().getResourceName(headerMissingId);
                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The WebView is destroyed before binding is cleared. After that, any method that calls
      // checkNotNull on binding throws. cleanUrl and resolveTitle fall back instead.
      WebViewActivityBinding viewBinding = this.binding;
      if (viewBinding != null) {
         WebView webView = viewBinding.webView;
         if (webView != null) {
            webView.destroy();
         }
      }

      this.binding = null;
   }

   @Override
   public final void onPause() {
      // The WebView is paused before the fragment's own pause and resumed after its resume, so
      // page timers and media stop for the whole time the fragment is inactive.
      WebViewActivityBinding viewBinding = this.binding;
      if (viewBinding != null) {
         WebView webView = viewBinding.webView;
         if (webView != null) {
            webView.onPause();
         }
      }

      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      WebViewActivityBinding viewBinding = this.binding;
      if (viewBinding != null) {
         WebView webView = viewBinding.webView;
         if (webView != null) {
            webView.onResume();
         }
      }

      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
               // Forces the window to redraw when the dialog comes back to the foreground.
               decorView.invalidate();
            }
         }
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      boolean fullScreen = this.isFullScreen();
      WebViewModalConfigs configs = this.configs;
      if (fullScreen) {
         WebViewActivityBinding viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         ConstraintLayout contentLayout = viewBinding.contentBinding.contentLayout;
         InsetsListener headerInsetsListener = new InsetsListener(6);
         WeakHashMap viewMap = ViewState.viewMap;
         ViewInsets.setOnApplyWindowInsetsListener(contentLayout, headerInsetsListener);
         viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         // Each full-screen area gets its own insets listener because the window no longer fits
         // system windows.
         ViewInsets.setOnApplyWindowInsetsListener(viewBinding.webView, new InsetsListener(7));
         viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         ViewInsets.setOnApplyWindowInsetsListener(viewBinding.errorBinding.rootView, new InsetsListener(8));
         viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         FullscreenHeaderBinding header = viewBinding.contentBinding;
         TextView titleText = header.titleText;
         ImageView shareIcon = header.thirdIcon;
         titleText.setText(configs.getTitle());
         header.firstIcon.setOnClickListener(new ModalClickListener(this, 1));
         header.secondIcon.setOnClickListener(new ModalClickListener(this, 2));
         // The share icon stays hidden unless sharing is enabled.
         if (configs.getShare()) {
            shareIcon.setVisibility(0);
            shareIcon.setOnClickListener(new ModalClickListener(this, 3));
         }

         viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         WebView webView = viewBinding.webView;
         configureWebView(webView);
         // The clients are attached before the first loadUrl so callbacks for the initial load are
         // not missed.
         webView.setWebViewClient(new ModalWebViewClient(this));
         // This only fills in the error texts and the refresh action. It does not show the error
         // view.
         this.showLoadError();
         webView.setWebChromeClient(new ModalChromeClient(this, 0));
         this.loadUrl(configs.getUrl());
         // Full screen stops here, so image zoom and bottom buttons apply only to the sheet form.
         return;
      }

      WebViewActivityBinding viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      ((TextView) viewBinding.bodyLayout.findViewById(R.Ids.header_title)).setText(configs.getTitle());
      viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      viewBinding.closeButton.setOnClickListener(new ModalClickListener(this, 4));
      if (configs.getShare()) {
         viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         viewBinding.shareButton.setVisibility(0);
         viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         viewBinding.shareButton.setOnClickListener(new ModalClickListener(this, 5));
      }

      viewBinding = this.binding;
      Checks.checkNotNull(viewBinding);
      WebView webView = viewBinding.webView;
      configureWebView(webView);
      webView.setWebViewClient(new ModalWebViewClient(this));
      String url = configs.getUrl();
      String lowerCaseUrl = url.toLowerCase(Locale.ROOT);
      String pathWithoutQueryOrFragment = StringExtensions.substringBefore(StringExtensions.substringBefore(lowerCaseUrl, "?"), "#");
      List imageExtensions = ArrayConverter.asList(new String[]{".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp"});
      boolean isImage = false;

      for (Object extension : imageExtensions) {
         if (StringMatching.endsWith(pathWithoutQueryOrFragment, (String) extension, false)) {
            isImage = true;
            break;
         }
      }

      // Images get pinch zoom and are fitted to the screen.
      if (isImage) {
         webView.getSettings().setSupportZoom(true);
         webView.getSettings().setBuiltInZoomControls(true);
         webView.getSettings().setDisplayZoomControls(false);
         webView.getSettings().setUseWideViewPort(true);
         webView.getSettings().setLoadWithOverviewMode(true);
      }

      webView.setWebChromeClient(new ModalChromeClient(this, 80));
      this.showLoadError();
      this.loadUrl(configs.getUrl());
      Iterable buttons = configs.getButtons();
      // The bottom bar is shown whenever any button is configured, even if no button has a
      // recognised style.
      if (!configs.getButtons().isEmpty()) {
         viewBinding = this.binding;
         Checks.checkNotNull(viewBinding);
         viewBinding.bottomCtas.setVisibility(0);
         WebViewModalButtonConfig secondaryButtonConfig = null;

         // Only the first "secondary" button is used. Later ones, and any other style, are
         // ignored.
         for (Object element : buttons) {
            if (Checks.areEqual(((WebViewModalButtonConfig) element).getStyle(), "secondary")) {
               secondaryButtonConfig = (WebViewModalButtonConfig) element;
               break;
            }
         }

         if (secondaryButtonConfig != null) {
            viewBinding = this.binding;
            Checks.checkNotNull(viewBinding);
            viewBinding.secondaryButton.setVisibility(0);
            viewBinding = this.binding;
            Checks.checkNotNull(viewBinding);
            viewBinding.secondaryButton.setText(secondaryButtonConfig.getLabel());
            viewBinding = this.binding;
            Checks.checkNotNull(viewBinding);
            viewBinding.secondaryButton.setOnClickListener(new ButtonClickListener(this, secondaryButtonConfig, 0));
         }

         WebViewModalButtonConfig primaryButtonConfig = null;

         // Only the first "primary" button is used, in the same way as the secondary one.
         for (Object element : buttons) {
            if (Checks.areEqual(((WebViewModalButtonConfig) element).getStyle(), "primary")) {
               primaryButtonConfig = (WebViewModalButtonConfig) element;
               break;
            }
         }

         if (primaryButtonConfig != null) {
            viewBinding = this.binding;
            Checks.checkNotNull(viewBinding);
            viewBinding.primaryButton.setVisibility(0);
            viewBinding = this.binding;
            Checks.checkNotNull(viewBinding);
            viewBinding.primaryButton.setText(primaryButtonConfig.getLabel());
            viewBinding = this.binding;
            Checks.checkNotNull(viewBinding);
            viewBinding.primaryButton.setOnClickListener(new ButtonClickListener(this, primaryButtonConfig, 1));
         }
      }
   }
}
