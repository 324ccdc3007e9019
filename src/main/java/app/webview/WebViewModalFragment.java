/*
 * Shows a web page inside a dialog, either full screen with its own header or as a sheet that
 * slides up with optional primary and secondary buttons underneath, all driven by a
 * WebViewModalConfigs. onCreateView binds both header layouts and shows only the one for the
 * configured mode. onViewCreated wires the clicks, sets up the WebView, fills the error view and
 * loads the configured URL through UrlRewriter. cleanUrl strips those added parameters back off,
 * goBackToUrl jumps back through history, and resolveTitle picks the header text. binding exists
 * only between onCreateView and onDestroyView, so every method that asserts it must run inside
 * that window.
 */
package app.webview;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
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
import android.webkit.WebSettings;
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

import androidx.core.view.ViewCompat;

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
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.dispatch.SwitchThunk;
import app.tnc.ui.TncComposableContent;
import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogFragment;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.core.view.WindowCompat;

import ui.binding.ItemLayoutBinding;
import ui.binding.WebViewActivityBinding;
import ui.binding.WebViewErrorBinding;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewModalFragment extends DialogFragment {
   public final WebViewModalConfigs configs;
   /**
    * Null before onCreateView and again after onDestroyView; methods that call checkNotNull on it
    * throw outside that span, while cleanUrl, resolveTitle and the lifecycle callbacks null-check
    * it instead.
    */
   public WebViewActivityBinding binding;
   public final d_2 onPrimaryAction;
   public final d_2 onSecondaryAction;
   /**
    * Run by showCloseConfirm just before the dialog is dismissed when no confirmation is required.
    */
   public final y0_2 onDismiss;
   /**
    * resolveTitle reads only its size: with at most one entry the configured title is still shown,
    * and with more the page's own title takes over.
    */
   public final kotlin.collections.ArrayDeque<String> navigationTracker = new kotlin.collections.ArrayDeque<>();
   public boolean closeConfirmed;
   /**
    * Doubles as a guard: once set, showCloseConfirm returns at once, so repeated close taps never
    * stack a second confirmation sheet.
    */
   public BottomDialogFragment closeConfirmDialog;
   public final LinkedHashMap<String, String> extras = new LinkedHashMap<>();
   public String pendingUrl;

   public WebViewModalFragment(WebViewModalConfigs configs, d_2 onPrimaryAction, d_2 onSecondaryAction, y0_2 onDismiss) {
      this.configs = configs;
      this.onPrimaryAction = onPrimaryAction;
      this.onSecondaryAction = onSecondaryAction;
      this.onDismiss = onDismiss;
   }

   /**
    * Animates the bar from its current value up to 100 over 300 ms. The fragment argument is not
    * read here.
    */
   public static final void animateProgress(WebViewModalFragment fragment, ProgressBar progressBar) {
      ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{progressBar.getProgress(), 100});
      animator.setDuration(300L);
      animator.start();
      // The 350 ms delay is 50 ms past the end of the 300 ms animation, so the deferred task runs
      // only after the bar has visibly reached 100.
      progressBar.postDelayed(new DeferredTask(progressBar, 2), 350L);
   }

   /**
    * Shared by both layout branches of onViewCreated, so a setting changed here applies to
    * full-screen and sheet pages alike.
    */
   public static void configureWebView(WebView webView) {
      // Every load goes to the network.
      webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
      // Pages get script and DOM storage, and media may start without a tap.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
      // A text zoom of 100 keeps page text at its authored size instead of following the system
      // font scale.
      webView.getSettings().setTextZoom(100);
      webView.setVerticalScrollBarEnabled(false);
   }

   // Returns the current URL without the query parameters that UrlRewriter adds.
   public final String cleanUrl() {
      UrlRewriter rewriter = UrlRewriter.instance;
      WebViewActivityBinding viewBinding = this.binding;
      String rawUrl;
      // Falls back to the configured URL when the view is gone or the WebView has no URL yet, so
      // the result is never taken from a destroyed view.
      if (viewBinding == null || (rawUrl = viewBinding.webView.getUrl()) == null) {
         rawUrl = this.configs.getUrl();
      }

      Uri uri = Uri.parse(rawUrl);
      // Opaque URIs have no query to inspect and are returned as they came in.
      Uri hierarchicalUri = uri.isHierarchical() ? uri : null;
      if (hierarchicalUri != null) {
         String query = hierarchicalUri.getEncodedQuery();
         if (query != null) {
            // The query is split on "&" with no limit, so every parameter, empty ones included, is
            // checked.
            List parts = StringsKt.split(query, new String[]{"&"}, false, 0);
            ArrayList filteredParts = new ArrayList<>();

            for (Object element : parts) {
               String part = (String) element;
               // A part with no "=" is treated as a key with an empty value, and both halves are
               // decoded before the comparison.
               String key = Uri.decode(StringsKt.substringBefore(part, "=", part));
               String value = Uri.decode(StringsKt.substringAfter(part, "=", ""));
               // A parameter is dropped only when its key and decoded value both equal an entry in
               // UrlRewriter.extraParams. With extraParams {lang=en}, "a=1&lang=en" keeps only
               // "a=1", while "lang=fr" survives because the value differs.
               if (!Intrinsics.areEqual(((Map) UrlRewriter.extraParams).get(key), value)) {
                  filteredParts.add(element);
               }
            }

            // The URL is rebuilt only if something was removed; otherwise rawUrl comes back
            // untouched, with its original encoding.
            if (filteredParts.size() != parts.size()) {
               Uri.Builder builder = uri.buildUpon();
               // A limit of -1 means the join never truncates, so the "..." marker is never
               // inserted.
               String joined = CollectionsKt.joinToString(filteredParts, "&", "", "", -1, "...", null);
               // An empty result clears the query entirely, so "/p?lang=en" becomes "/p" and not
               // "/p?".
               return builder.encodedQuery(joined.length() != 0 ? joined : null).build().toString();
            }
         }
      }

      return rawUrl;
   }

   public final boolean isFullScreen() {
      // Only the exact string "fullScreen" selects the full-screen layout; any other type, null
      // included, gives the sheet.
      return Intrinsics.areEqual(this.configs.getType(), "fullScreen");
   }

   /**
    * Needs a live binding. Every load passes through UrlRewriter.addParams, and cleanUrl is the
    * inverse that hides those parameters again.
    */
   public final void loadUrl(String url) {
      WebViewActivityBinding viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      WebView webView = viewBinding.webView;
      UrlRewriter rewriter = UrlRewriter.instance;
      Uri uri = Uri.parse(url);
      String rewrittenUrl = UrlRewriter.addParams(uri).toString();
      webView.loadUrl(rewrittenUrl);
   }

   /**
    * Scans history backwards from the entry just before the current one, using exact string
    * equality, so an entry that differs only by rewriter parameters will not match. Returns false
    * when nothing matches, leaving the history untouched.
    */
   public final boolean goBackToUrl(String url) {
      WebViewActivityBinding viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      WebView webView = viewBinding.webView;
      WebBackForwardList history = webView.copyBackForwardList();
      int currentIndex = history.getCurrentIndex();

      // i runs from currentIndex - 1 down to 0; the current page itself is never a candidate.
      for (int i = currentIndex - 1; -1 < i; i--) {
         WebHistoryItem item = history.getItemAtIndex(i);
         if (item != null) {
            String itemUrl = item.getUrl();
            if (itemUrl != null && itemUrl.equals(url)) {
               int steps;
               while (true) {
                  // steps is negative: with current index 4 and a match at 1 it is -3. Each time
                  // the WebView refuses that jump, i moves one entry nearer to the current page
                  // and the check repeats.
                  steps = i - currentIndex;
                  if (webView.canGoBackOrForward(steps)) {
                     break;
                  }

                  i++;
               }

               // Returns true once a jump is made, even when the loop had to settle on an entry
               // nearer than the matched one.
               webView.goBackOrForward(steps);
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Precedence: a visible error view gives an empty title, then a non-blank configured title
    * while navigationTracker holds at most one entry, and otherwise the title reported by the
    * page.
    */
   public final String resolveTitle(String contentTitle) {
      String titleParam = this.configs.getTitle();
      WebViewActivityBinding viewBinding = this.binding;
      if (viewBinding != null) {
         WebViewErrorBinding errorBinding = viewBinding.webViewErrorBinding;
         if (errorBinding != null) {
            View errorRoot = errorBinding.root;
            // While the error view is showing, the title is blanked so no stale
            // page title appears over the error.
            if (errorRoot != null && errorRoot.getVisibility() == View.VISIBLE) {
               return "";
            }
         }
      }

      // With a configured title "Help" and one tracked entry the header reads "Help"; after a
      // second entry is tracked it shows contentTitle instead. A blank or null configured title
      // always defers to contentTitle.
      if (titleParam != null && !StringsKt.isBlank(titleParam) && this.navigationTracker.size() <= 1) {
         return titleParam;
      }

      return contentTitle;
   }

   /**
    * Fills in the translated texts and the refresh action of the error view but leaves its
    * visibility alone, so it can run before the first load and have the view ready whenever it is
    * shown.
    */
   public final void showLoadError() {
      WebViewActivityBinding viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      TextView titleText = viewBinding.webViewErrorBinding.webviewErrorTitle;
      I18nManager i18n = I18nHolder.manager;
      titleText.setText(i18n.translate("webview.loadFail.title"));
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      viewBinding.webViewErrorBinding.webviewErrorDesc.setText(i18n.translate("webview.loadFail.description"));
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      viewBinding.webViewErrorBinding.webviewErrorRefreshBtn.setText(i18n.translate("webview.loadFail.refresh"));
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      viewBinding.webViewErrorBinding.webviewErrorRefreshBtn.setOnClickListener(new ModalNavigationClickListener(this, 0));
   }

   /**
    * Closes right away unless the config asks for confirmation; otherwise it opens one bottom
    * sheet offering Cancel and Yes.
    */
   public final void showCloseConfirm() {
      if (this.closeConfirmDialog != null) {
         return;
      }

      // confirmClose must be exactly Boolean.TRUE; false and null both close at once.
      // dismissAllowingStateLoss does not throw if the host has already saved its state.
      if (!Intrinsics.areEqual(this.configs.getConfirmClose(), Boolean.TRUE)) {
         this.onDismiss.invoke();
         this.dismissAllowingStateLoss();
         return;
      }

      Pair[] pairs = new Pair[2];
      I18nManager i18n = I18nHolder.manager;
      String title = i18n.translate("commonWebview.closeConfirm.title");
      Integer icon = R.drawable.ic_help_illustration;
      String cancelLabel = i18n.translate("commonWebview.closeConfirm.cancel");
      // Each translated label is paired with a fixed key, and linkedMapOf keeps insertion order,
      // so Cancel is listed before Yes.
      pairs[0] = new Pair(cancelLabel, "CANCEL");
      String yesLabel = i18n.translate("commonWebview.closeConfirm.yes");
      pairs[1] = new Pair(yesLabel, "YES");
      LinkedHashMap buttons = MapsKt.linkedMapOf(pairs);
      w_2 buttonHandler = new w_2(this, 16);
      SwitchThunk dismissHandler = new SwitchThunk(this, 17);
      BottomDialogConfig cfg = new BottomDialogConfig(title, "", icon, buttons, buttonHandler, dismissHandler, null, 292);
      TncComposableContent content = new TncComposableContent(cfg, 1);
      ComposableLambdaImpl composable = new ComposableLambdaImpl(-838509155, true, content);
      // The field is set before show so the guard at the top already sees it. The sheet goes in
      // the child fragment manager, which ties it to this fragment's lifecycle.
      BottomDialogFragment dialog = this.closeConfirmDialog = new BottomDialogFragment(false, composable);
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      dialog.show(childFragmentManager, "webViewModalCloseConfirm");
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Window window = dialog.getWindow();
      if (window != null) {
         // Full screen removes decor padding and lets content draw under the system bars;
         // onViewCreated then applies the insets per view.
         if (this.isFullScreen()) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowCompat.setDecorFitsSystemWindows(window, false);
         } else {
            this.setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The sheet keeps an 80-pixel top padding, since setPadding takes raw pixels, which
            // leaves a strip of the host visible above it.
            window.getDecorView().setPadding(0, 80, 0, 0);
         }

         window.setLayout(-1, -1);
         this.setCancelable(false);
      }

      dialog.setCanceledOnTouchOutside(false);
      return dialog;
   }

   // Binds the layout's views by hand and fails on the first missing one.
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Both the full-screen header and the standard header are bound in every mode, so the layout
      // must contain all of these views even though only one header is shown.
      View view = inflater.inflate(R.layout.webview_with_cta_dialog, container, false);
      int missingId = R.Ids.bottom_ctas;
      // missingId is set before each lookup, so when a lookup fails the exception names exactly
      // the id that was not found.
      LinearLayout bottomCtas = (LinearLayout) m0.ViewBindings.findChildViewById(missingId, view);
      lookup: {
         if (bottomCtas != null) {
            missingId = R.Ids.close_btn;
            ImageButton closeButton = (ImageButton) m0.ViewBindings.findChildViewById(missingId, view);
            if (closeButton != null) {
               missingId = R.Ids.content_loading;
               if ((LottieAnimationView) m0.ViewBindings.findChildViewById(missingId, view) != null) {
                  missingId = R.Ids.content_loading_wrapper;
                  if ((LinearLayout) m0.ViewBindings.findChildViewById(missingId, view) != null) {
                     missingId = R.Ids.content_webview;
                     WebView webView = (WebView) m0.ViewBindings.findChildViewById(missingId, view);
                     if (webView != null) {
                        missingId = R.Ids.fullscreen_header;
                        View headerView = m0.ViewBindings.findChildViewById(missingId, view);
                        if (headerView != null) {
                           // Views inside the full-screen header are looked up within headerView
                           // and tracked in headerMissingId, so their failures are reported
                           // separately.
                           int headerMissingId = R.Ids.back_btn;
                           ImageView backButton = (ImageView) m0.ViewBindings.findChildViewById(headerMissingId, headerView);
                           if (backButton != null) {
                              headerMissingId = R.Ids.close_btn_fs;
                              ImageView closeButtonFs = (ImageView) m0.ViewBindings.findChildViewById(headerMissingId, headerView);
                              if (closeButtonFs != null) {
                                 ConstraintLayout headerLayout = (ConstraintLayout) headerView;
                                 headerMissingId = R.Ids.header_title;
                                 TextView headerTitle = (TextView) m0.ViewBindings.findChildViewById(headerMissingId, headerView);
                                 if (headerTitle != null) {
                                    headerMissingId = R.Ids.left_btn_group;
                                    if ((LinearLayout) m0.ViewBindings.findChildViewById(headerMissingId, headerView) != null) {
                                       headerMissingId = R.Ids.share_btn_fs;
                                       ImageView shareButtonFs = (ImageView) m0.ViewBindings.findChildViewById(headerMissingId, headerView);
                                       if (shareButtonFs != null) {
                                          ItemLayoutBinding header = new ItemLayoutBinding(headerLayout, backButton, closeButtonFs, headerLayout, headerTitle, shareButtonFs);
                                          missingId = R.Ids.header_title;
                                          // header_title is looked up again from the root view, so
                                          // a title must also be reachable outside the full-screen
                                          // header.
                                          if ((TextView) m0.ViewBindings.findChildViewById(missingId, view) != null) {
                                             missingId = R.Ids.loading_progress;
                                             ProgressBar loadingProgress = (ProgressBar) m0.ViewBindings.findChildViewById(missingId, view);
                                             if (loadingProgress != null) {
                                                missingId = R.Ids.primaryBtn;
                                                Button primaryButton = (Button) m0.ViewBindings.findChildViewById(missingId, view);
                                                if (primaryButton != null) {
                                                   missingId = R.Ids.secondaryBtn;
                                                   Button secondaryButton = (Button) m0.ViewBindings.findChildViewById(missingId, view);
                                                   if (secondaryButton != null) {
                                                      missingId = R.Ids.share_btn;
                                                      ImageButton shareButton = (ImageButton) m0.ViewBindings.findChildViewById(missingId, view);
                                                      if (shareButton != null) {
                                                         missingId = R.Ids.standard_header;
                                                         ConstraintLayout standardHeader = (ConstraintLayout) m0.ViewBindings.findChildViewById(missingId, view);
                                                         if (standardHeader != null) {
                                                            missingId = R.Ids.webview_error_view;
                                                            View errorView = m0.ViewBindings.findChildViewById(missingId, view);
                                                            if (errorView != null) {
                                                               // The error view is bound through its own binding,
                                                               // which resolveTitle and showLoadError reach through
                                                               // webViewErrorBinding.
                                                               WebViewErrorBinding errorBinding = WebViewErrorBinding.bind(errorView);
                                                               this.binding = new WebViewActivityBinding((LinearLayout) view, bottomCtas, closeButton, webView, header, loadingProgress, primaryButton, secondaryButton, shareButton, standardHeader, errorBinding);
                                                               // Exactly one of the two layouts is visible. Only the
                                                               // sheet form slides up.
                                                               if (this.isFullScreen()) {
                                                                  WebViewActivityBinding viewBinding = this.binding;
                                                                  Intrinsics.checkNotNull(viewBinding);
                                                                  viewBinding.itemLayoutBinding.rootLayout.setVisibility(View.VISIBLE);
                                                                  viewBinding = this.binding;
                                                                  Intrinsics.checkNotNull(viewBinding);
                                                                  viewBinding.constraintLayout.setVisibility(View.GONE);
                                                               } else {
                                                                  WebViewActivityBinding viewBinding = this.binding;
                                                                  Intrinsics.checkNotNull(viewBinding);
                                                                  viewBinding.itemLayoutBinding.rootLayout.setVisibility(View.GONE);
                                                                  viewBinding = this.binding;
                                                                  Intrinsics.checkNotNull(viewBinding);
                                                                  viewBinding.constraintLayout.setVisibility(View.VISIBLE);
                                                                  viewBinding = this.binding;
                                                                  Intrinsics.checkNotNull(viewBinding);
                                                                  viewBinding.rootLayout.setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_up));
                                                               }

                                                               WebViewActivityBinding viewBinding = this.binding;
                                                               Intrinsics.checkNotNull(viewBinding);
                                                               return viewBinding.rootLayout;
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }

                                          // A root-level view missing after the header was bound
                                          // leaves through here and is reported by its id in
                                          // missingId.
                                          break lookup;
                                       }
                                    }
                                 }
                              }
                           }

                           // Reached only when a child of the full-screen header is missing; the
                           // name is resolved from headerMissingId.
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
      // The WebView is paused before the fragment so page timers and media stop while the dialog
      // is hidden.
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
      // After the WebView resumes, the decor view is invalidated to force the dialog window to
      // redraw.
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
         Intrinsics.checkNotNull(viewBinding);
         ConstraintLayout contentLayout = viewBinding.itemLayoutBinding.contentLayout;
         // The full-screen window draws under the system bars, so the header, the WebView and the
         // error view each get their own insets listener.
         InsetsListener headerInsetsListener = new InsetsListener(6);
         ViewCompat.setOnApplyWindowInsetsListener(contentLayout, headerInsetsListener);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ViewCompat.setOnApplyWindowInsetsListener(viewBinding.webView, new InsetsListener(7));
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ViewCompat.setOnApplyWindowInsetsListener(viewBinding.webViewErrorBinding.root, new InsetsListener(8));
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ItemLayoutBinding header = viewBinding.itemLayoutBinding;
         TextView titleText = header.textView;
         ImageView shareIcon = header.thirdImage;
         titleText.setText(configs.getTitle());
         // The two header images get separate click actions; the share icon stays hidden unless
         // the config enables sharing.
         header.firstImage.setOnClickListener(new ModalNavigationClickListener(this, 1));
         header.secondImage.setOnClickListener(new ModalNavigationClickListener(this, 2));
         if (configs.getShare()) {
            shareIcon.setVisibility(View.VISIBLE);
            shareIcon.setOnClickListener(new ModalNavigationClickListener(this, 3));
         }

         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         WebView webView = viewBinding.webView;
         configureWebView(webView);
         webView.setWebViewClient(new ModalWebViewClient(this));
         // The error texts and refresh action are set before the first load so they are already in
         // place if the load fails.
         this.showLoadError();
         webView.setWebChromeClient(new FullscreenChromeClient(this, 0));
         this.loadUrl(configs.getUrl());
         return;
      }

      WebViewActivityBinding viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      ((TextView) viewBinding.constraintLayout.findViewById(R.Ids.header_title)).setText(configs.getTitle());
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      viewBinding.firstImageButton.setOnClickListener(new ModalNavigationClickListener(this, 4));
      if (configs.getShare()) {
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         viewBinding.secondImageButton.setVisibility(View.VISIBLE);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         viewBinding.secondImageButton.setOnClickListener(new ModalNavigationClickListener(this, 5));
      }

      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      WebView webView = viewBinding.webView;
      configureWebView(webView);
      webView.setWebViewClient(new ModalWebViewClient(this));
      String url = configs.getUrl();
      // Lowercasing with Locale.ROOT keeps the check case-insensitive under any device locale;
      // "/a/Photo.JPG?x=1#t" becomes "/a/photo.jpg" and is treated as an image.
      String lowerCaseUrl = url.toLowerCase(Locale.ROOT);
      // The query is cut first and then the fragment, so only the path's ending is compared
      // against the extensions.
      String withoutQuery = StringsKt.substringBefore(lowerCaseUrl, "?", lowerCaseUrl);
      String pathWithoutQueryOrFragment = StringsKt.substringBefore(withoutQuery, "#", withoutQuery);
      List imageExtensions = ArraysKt.asList(new String[]{".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp"});
      boolean isImage = false;

      for (Object extension : imageExtensions) {
         if (StringsKt.endsWith(pathWithoutQueryOrFragment, (String) extension, false)) {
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

      webView.setWebChromeClient(new FullscreenChromeClient(this, 80));
      this.showLoadError();
      this.loadUrl(configs.getUrl());
      Iterable buttons = configs.getButtons();
      // The button bar appears only when at least one button is configured; each button inside it
      // stays hidden unless a matching config exists.
      if (!configs.getButtons().isEmpty()) {
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         viewBinding.contentLayout.setVisibility(View.VISIBLE);
         WebViewModalButtonConfig secondaryButtonConfig = null;

         // Takes the first config whose style is exactly "secondary"; any later ones, and any with
         // another style, are ignored.
         for (Object element : buttons) {
            if (Intrinsics.areEqual(((WebViewModalButtonConfig) element).getStyle(), "secondary")) {
               secondaryButtonConfig = (WebViewModalButtonConfig) element;
               break;
            }
         }

         if (secondaryButtonConfig != null) {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.secondButton.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.secondButton.setText(secondaryButtonConfig.getLabel());
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.secondButton.setOnClickListener(new ModalButtonClickListener(this, secondaryButtonConfig, 0));
         }

         WebViewModalButtonConfig primaryButtonConfig = null;

         // The primary button is found the same way by its first "primary" entry, independently of
         // the secondary search, so either button can appear alone.
         for (Object element : buttons) {
            if (Intrinsics.areEqual(((WebViewModalButtonConfig) element).getStyle(), "primary")) {
               primaryButtonConfig = (WebViewModalButtonConfig) element;
               break;
            }
         }

         if (primaryButtonConfig != null) {
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.firstButton.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.firstButton.setText(primaryButtonConfig.getLabel());
            viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.firstButton.setOnClickListener(new ModalButtonClickListener(this, primaryButtonConfig, 1));
         }
      }
   }
}
