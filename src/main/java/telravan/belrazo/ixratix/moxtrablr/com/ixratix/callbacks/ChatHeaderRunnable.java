/*
 * Shows a message as a snackbar anchored to the top of a chat activity's chat frame, only when the
 * enable_show_chat_header flag is on. The message appears either as plain text in the snackbar's
 * own text view or as HTML in a WebView added to the snackbar layout. Background and text colors
 * come from the app config's brandings when they are present. The constructor only captures
 * inputs; run does all the view work, so it must run on the UI thread.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.belrazo.binder.ui.flaggr.Flaggr;


import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;

public final class ChatHeaderRunnable implements Runnable {
    /**
     * Snackbar margins in pixels as left, top, right, bottom; null selects the fixed default
     * margins used in run.
     */
    public final Rect bounds;
    public final MEPChatActivity activity;
    public final String message;
    public final long timeoutMillis;
    /**
     * True renders message as HTML in a WebView and hides the text view; false sets it as the
     * snackbar text.
     */
    public final boolean useWebContent;

    public ChatHeaderRunnable(MEPChatActivity activity, long timeoutMillis, Rect bounds, boolean useWebContent, String message) {
        this.activity = activity;
        this.timeoutMillis = timeoutMillis;
        this.bounds = bounds;
        this.useWebContent = useWebContent;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_chat_header)) {
            View view = this.activity.chatFrame;
            // The long is narrowed to int for Snackbar's duration, so values above
            // Integer.MAX_VALUE lose their high bits.
            int duration = (int) this.timeoutMillis;
            {
                // The snackbar looks up the hierarchy from the chat frame for a CoordinatorLayout
                // or the content frame, and throws IllegalArgumentException when there is neither.
                Snackbar flashSnackbar = Snackbar.make(view, "", duration);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) flashSnackbar.getView();
                // The cast requires the snackbar to sit in a CoordinatorLayout; gravity TOP moves
                // it from its usual bottom position to the top.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) snackbarLayout.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                Rect rect = this.bounds;
                if (rect != null) {
                    layoutParams.setMargins(rect.left, rect.top, rect.right, rect.bottom);
                } else {
                    layoutParams.setMargins(128, 112, 128, 0);
                }
                snackbarLayout.setLayoutParams(layoutParams);
                ConfigResponse.DataBean.BrandingsBean brandings = null;
                // The shape drawable replaces the default background so the branding step below
                // can recolor it as a GradientDrawable.
                snackbarLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_chat_header, null));
                TextView textView = (TextView) flashSnackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                int backgroundColor = Color.WHITE;
                if (this.useWebContent) {
                    textView.setVisibility(View.INVISIBLE);
                    WebView webView = new WebView(this.activity);
                    FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    webViewParams.gravity = Gravity.CENTER;
                    webView.setLayoutParams(webViewParams);
                    webView.setWebViewClient(new ChatHeaderWebViewClient(this));
                    webView.loadData(this.message, "text/html; charset=utf-8", "UTF-8");
                    snackbarLayout.addView(webView);
                } else {
                    // Raises the line limit to 50 so a multi-line message shows in full up to that
                    // many lines.
                    textView.setMaxLines(50);
                    flashSnackbar.setText(this.message);
                }
                ConfigResponse.DataBean configDataBean = MEPAppConfig.getConfigDataBean();
                if (configDataBean != null) {
                    brandings = configDataBean.getBrandings();
                }
                if (brandings != null) {
                    // A zero color counts as not set. For example, a background color of 0 with a
                    // nonzero text color changes only the text, and the drawable keeps its own
                    // color.
                    if (brandings.getClient_portal_flash_message_bg_color() != 0) {
                        GradientDrawable gradientDrawable = (GradientDrawable) snackbarLayout.getBackground();
                        // Web content gets opaque white in place of the branding color.
                        if (!this.useWebContent) {
                            backgroundColor = brandings.getClient_portal_flash_message_bg_color();
                        }
                        gradientDrawable.setColor(backgroundColor);
                    }
                    if (brandings.getClient_portal_flash_message_text_color() != 0) {
                        textView.setTextColor(brandings.getClient_portal_flash_message_text_color());
                    }
                }
                flashSnackbar.show();
            }
        }
    }
}
