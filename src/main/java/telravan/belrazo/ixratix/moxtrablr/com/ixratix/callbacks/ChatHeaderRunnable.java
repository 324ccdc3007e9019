package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.c_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.messaging.p_2;
import com.belrazo.binder.ui.flaggr.Flaggr;

import flashbar.FlashSnackbar;
import flashbar.SnackbarCallbackRecord;
import flashbar.SnackbarTimeoutRecord;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;

/**
 * When the enable_show_chat_header flag is on, shows a timed header banner over the chat, as plain
 * text or as HTML in a WebView.
 */
public final class ChatHeaderRunnable implements Runnable {
    public final Rect bounds;
    public final MEPChatActivity activity;
    public final String message;
    public final long timeoutMillis;
    public final boolean useWebContent;

    public ChatHeaderRunnable(MEPChatActivity mEPChatActivity, long j, Rect rect, boolean z, String str) {
        this.activity = mEPChatActivity;
        this.timeoutMillis = j;
        this.bounds = rect;
        this.useWebContent = z;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = -2;
        String str = "No suitable parent found from the given view. Please provide a valid view.";
        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_chat_header)) {
            View view = this.activity.chatFrame;
            int i2 = (int) this.timeoutMillis;
            int[] iArr = FlashSnackbar.THEME_ATTRS;
            ViewGroup coordinatorLayout = null;
            View view2 = view;
            // Walk up the hierarchy looking for a CoordinatorLayout or the content frame
            do {
                if (view2 instanceof CoordinatorLayout) {
                    coordinatorLayout = (ViewGroup) view2;
                    break;
                }
                // A plain FrameLayout is kept as a fallback, but the walk goes on in case a
                // CoordinatorLayout sits higher up.
                if (view2 instanceof FrameLayout) {
                    // Matching this ID stops the walk at once.
                    if (view2.getId() == 16908290) {
                        coordinatorLayout = (ViewGroup) view2;
                        break;
                    }
                    coordinatorLayout = (ViewGroup) view2;
                }
                if (view2 != null) {
                    ViewParent parent = view2.getParent();
                    if (parent instanceof View) {
                        view2 = (View) parent;
                    } else {
                        view2 = null;
                    }
                } else {
                    view2 = null;
                }
            } while (view2 != null);
            // If no suitable parent was found, run throws IllegalArgumentException.
            if (coordinatorLayout != null) {
                Context context = coordinatorLayout.getContext();
                LayoutInflater from = LayoutInflater.from(context);
                // The mtrl layout is used only when both theme attributes resolve; if either is
                // -1, the design layout is used.
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(FlashSnackbar.THEME_ATTRS);
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
                obtainStyledAttributes.recycle();
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? com.google.android.material.R.layout.design_layout_snackbar_include : com.google.android.material.R.layout.mtrl_layout_snackbar_include, coordinatorLayout, false);
                FlashSnackbar flashSnackbar = new FlashSnackbar(context, coordinatorLayout, snackbarContentLayout, snackbarContentLayout);
                ((SnackbarContentLayout) flashSnackbar.snackbarView.getChildAt(0)).getMessageView().setText("");
                // The duration must be set here, because the timeout below reads it back.
                flashSnackbar.duration = i2;
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) flashSnackbar.snackbarView;
                c_2 layoutParams = (c_2) snackbarLayout.getLayoutParams();
                layoutParams.c = 48;
                Rect rect = this.bounds;
                if (rect != null) {
                    // The margins follow the Rect in left, top, right, bottom order; without
                    // bounds they default to 128, 112, 128 and 0 pixels.
                    layoutParams.setMargins(rect.left, rect.top, rect.right, rect.bottom);
                } else {
                    layoutParams.setMargins(128, 112, 128, 0);
                }
                snackbarLayout.setLayoutParams(layoutParams);
                ConfigResponse.DataBean.BrandingsBean brandings = null;
                // The branding code below casts this background to GradientDrawable, so the
                // drawable must stay a gradient shape.
                snackbarLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_chat_header, null));
                TextView textView = (TextView) flashSnackbar.snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                boolean z = this.useWebContent;
                int i3 = -1;
                if (z) {
                    // INVISIBLE, not GONE, so the text view keeps its space in the layout.
                    textView.setVisibility(View.INVISIBLE);
                    WebView webView = new WebView(this.activity);
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams3.gravity = 17;
                    webView.setLayoutParams(layoutParams3);
                    webView.setWebViewClient(new ChatHeaderWebViewClient(this));
                    webView.loadData(this.message, "text/html; charset=utf-8", "UTF-8");
                    snackbarLayout.addView(webView);
                } else {
                    // Plain text may wrap to as many as 50 lines.
                    textView.setMaxLines(50);
                    ((SnackbarContentLayout) flashSnackbar.snackbarView.getChildAt(0)).getMessageView().setText(this.message);
                }
                ConfigResponse.DataBean configDataBean = MEPAppConfig.getConfigDataBean();
                if (configDataBean != null) {
                    brandings = configDataBean.getBrandings();
                }
                if (brandings != null) {
                    // A branding color of 0 means unset and leaves the default in place.
                    if (brandings.getClient_portal_flash_message_bg_color() != 0) {
                        GradientDrawable gradientDrawable = (GradientDrawable) snackbarLayout.getBackground();
                        // Web content gets -1, which is opaque white as an ARGB int, in place of
                        // the branding color.
                        if (!this.useWebContent) {
                            i3 = brandings.getClient_portal_flash_message_bg_color();
                        }
                        gradientDrawable.setColor(i3);
                    }
                    if (brandings.getClient_portal_flash_message_text_color() != 0) {
                        textView.setTextColor(brandings.getClient_portal_flash_message_text_color());
                    }
                }
                p_2 instance = p_2.L();
                int i4 = flashSnackbar.duration;
                // A duration of -2 stays -2; any other duration goes through the accessibility
                // manager, which may lengthen it.
                if (i4 != -2) {
                    i = flashSnackbar.accessibilityManager.getRecommendedTimeoutMillis(i4, 3);
                }
                SnackbarCallbackRecord snackbarCallbackRecord = flashSnackbar.callbackRecord;
                synchronized (instance.a_3) {
                    int i5 = 1;
                    if (instance.T(snackbarCallbackRecord)) {
                        SnackbarTimeoutRecord snackbarTimeoutRecord = (SnackbarTimeoutRecord) instance.c;
                        snackbarTimeoutRecord.duration = i;
                        ((Handler) instance.b).removeCallbacksAndMessages(snackbarTimeoutRecord);
                        instance.g0((SnackbarTimeoutRecord) instance.c);
                        return;
                    }
                    SnackbarTimeoutRecord snackbarTimeoutRecord2 = (SnackbarTimeoutRecord) instance.d;
                    if (snackbarTimeoutRecord2 == null || snackbarTimeoutRecord2.callbackRef.get() != snackbarCallbackRecord) {
                        i5 = 0;
                    }
                    if (i5 != 0) {
                        ((SnackbarTimeoutRecord) instance.d).duration = i;
                    } else {
                        instance.d = new SnackbarTimeoutRecord(i, snackbarCallbackRecord);
                    }
                    SnackbarTimeoutRecord snackbarTimeoutRecord3 = (SnackbarTimeoutRecord) instance.c;
                    if (snackbarTimeoutRecord3 == null || !instance.z(snackbarTimeoutRecord3, 4)) {
                        instance.c = null;
                        instance.h0();
                    }
                }
                return;
            }
            throw new IllegalArgumentException(str);
        }
    }
}
