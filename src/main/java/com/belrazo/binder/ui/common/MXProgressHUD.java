/*
 * Shows at most one progress dialog at a time, kept in static fields together with the context it
 * was shown for. Every show overload ends in the five-argument show, which first dismisses any
 * current dialog, then refuses finishing activities, then builds a ProgressHUD from the
 * progress_hud layout. destory dismisses only when it gets the same context last used for show, so
 * one screen tearing down does not close a dialog another screen opened. ProgressHUD starts its
 * spinner's frame animation when its window focus changes, and it shows or hides the message
 * views.
 */
package com.belrazo.binder.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.R.IdResources;
import com.belrazo.util.Log;

public class MXProgressHUD {
    /**
     * The current dialog; set to null after a successful dismiss.
     */
    protected static ProgressHUD progressDlg;
    /**
     * Context of the latest show, held until destory gets the same instance or show is given a
     * finishing activity.
     */
    protected static Context context;

    public static void destory(Context ctx) {
        // Compared by identity, not equals.
        if (context == ctx) {
            dismiss();
            context = null;
        }
    }

    /**
     * Returns true only when a showing dialog was dismissed; a dialog that exists but is not
     * showing keeps its reference. Any Throwable from dismissing is logged and false is returned.
     */
    public static boolean dismiss() {
        try {
            if (progressDlg != null && progressDlg.isShowing()) {
                progressDlg.dismiss();
                progressDlg = null;
                return true;
            }
        } catch (Throwable t) {
            Log.e("MXProgressHUD", "dismiss() {}", t);
        }
        return false;
    }

    public static boolean isShowing() {
        if (progressDlg != null && progressDlg.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * The shorter overloads default to cancelable, no cancel listener and no sub-message.
     */
    public static void show(Context ctx) {
        show(ctx, (CharSequence) null);
    }

    public static void show(Context ctx, CharSequence msg) {
        show(ctx, msg, true, null);
    }

    public static void show(Context ctx, boolean cancelable) {
        show(ctx, (CharSequence) null, cancelable, null);
    }

    public static void show(Context ctx, boolean cancelable, OnCancelListener listener) {
        show(ctx, (CharSequence) null, cancelable, listener);
    }

    public static void show(Context ctx, CharSequence msg, boolean cancelable) {
        show(ctx, msg, cancelable, null);
    }

    public static void show(Context ctx, CharSequence msg, boolean cancelable, OnCancelListener listener) {
        show(ctx, msg, null, cancelable, listener);
    }

    public static void show(Context ctx, CharSequence msg, CharSequence subMsg) {
        show(ctx, msg, subMsg, true, null);
    }


    public static void show(Context ctx, CharSequence msg, CharSequence subMsg, boolean cancelable, OnCancelListener listener) {
        if (ctx == null)
            return;

        // Dismissing first keeps at most one dialog on screen.
        dismiss(); // always only one Progress

        if (ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            if (act.isFinishing()) {
                // if activity is finishing, then we should avoid to show this
                // UI
                context = null;
                Log.w("MXProgressHUD", "{} destroyed", act);
                return;
            }
        }

        if (ctx != context) {
            context = ctx;
        }

        ProgressHUD dialog = new ProgressHUD(ctx, R.style.ProgressHUD);
        dialog.setAnimationEnabled(true);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        TextView messageTextView = (TextView) dialog.findViewById(IdResources.message);
        TextView submessageTextView = (TextView) dialog.findViewById(IdResources.submessage);
        // setMessage finds its views in the layout, so it only works once setContentView has run.
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // The dialog has a single cancel listener, so this replaces the one the constructor set,
        // even with a null listener.
        dialog.setOnCancelListener(listener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Writing the attributes back makes the window apply the center gravity set above.
        dialog.getWindow().setAttributes(lp);
        progressDlg = dialog;
        progressDlg.setMessage(msg);
        // Without a sub-message the submessage view keeps its visibility from the layout.
        if (!TextUtils.isEmpty(subMsg)) {
            progressDlg.setSubMessage(subMsg);
        }
        progressDlg.show();
    }

    public static void update(CharSequence msg) {
        // No-op when no dialog has been shown or it was dismissed.
        if (progressDlg == null)
            return;
        progressDlg.setMessage(msg);
    }

    /**
     * The dialog registers itself as its own dismiss, show and cancel listener; those handlers do
     * nothing.
     */
    public static class ProgressHUD extends Dialog implements OnDismissListener, OnShowListener, OnCancelListener {

        public boolean animationEnabled;

        public ProgressHUD(Context context) {
            super(context);
            super.setOnDismissListener(this);
            super.setOnShowListener(this);
            super.setOnCancelListener(this);
            setAnimationEnabled(true);
        }

        public ProgressHUD(Context context, int theme) {
            super(context, theme);
            super.setOnDismissListener(this);
            super.setOnShowListener(this);
            super.setOnCancelListener(this);
            setAnimationEnabled(true);
        }

        public boolean isAnimationEnabled() {
            return animationEnabled;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }

        @Override
        public void onShow(DialogInterface dialog) {
        }

        /**
         * Runs on both gaining and losing focus and starts the animation each time. The spinner
         * view must exist and have an AnimationDrawable background, or this throws.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);

            ImageView spinnerImageView = (ImageView) this.findViewById(IdResources.spinnerImageView);
            if (!isAnimationEnabled()) {
                spinnerImageView.setVisibility(View.GONE);
                return;
            }

            spinnerImageView.setVisibility(View.VISIBLE);
            // Get the background, which has been compiled to an AnimationDrawable object.
            AnimationDrawable frameAnimation = (AnimationDrawable) spinnerImageView.getBackground();
            frameAnimation.start();
        }

        public void setAnimationEnabled(boolean animationEnabled) {
            this.animationEnabled = animationEnabled;
        }

        public void setMessage(CharSequence message) {
            TextView txt = (TextView) this.findViewById(IdResources.message);
            // Returns early when the content view is not set yet.
            if (txt == null) {
                return;
            }

            // the spacing follows the spinner's visibility when a message is shown
            int spinner_visibility = this.findViewById(IdResources.spinnerImageView).getVisibility();
            if (!TextUtils.isEmpty(message)) {
                this.findViewById(IdResources.spacing).setVisibility(spinner_visibility);
                txt.setVisibility(View.VISIBLE);
                txt.setText(message);
            } else {
                this.findViewById(IdResources.spacing).setVisibility(View.GONE);
                txt.setVisibility(View.GONE);
            }
        }


        /**
         * Always makes the view visible, even for empty text; show only calls it with non-empty
         * text.
         */
        public void setSubMessage(CharSequence submessage) {
            TextView txt = (TextView) this.findViewById(IdResources.submessage);
            txt.setText(submessage);
            txt.setVisibility(View.VISIBLE);
        }
    }
}
