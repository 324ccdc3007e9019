/*
 * Keeps at most one progress HUD dialog in static fields, together with the context it was shown
 * in. Every show overload ends in the five-argument show, which dismisses any current HUD, refuses
 * a finishing Activity, builds a ProgressHUD from the progress layout and shows it. update changes
 * the visible message, dismiss closes and forgets the HUD, and destory does the same only when
 * given the context that last showed one. All state is static, so a call from any screen replaces
 * or closes the HUD shown by another.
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
import com.belrazo.util.Log;

/**
 * Contains a progress HUD that can be displayed and hidden during longer-running processes.
 */
public class MXUserUpgradDialog {

    /**
     * Remembered so destory can tell whether its caller owns the current HUD; cleared by destory
     * and when show is called with a finishing Activity.
     */
    protected static Context context;
    /**
     * Null when no HUD is held; set by show and cleared by dismiss after a successful dismissal.
     */
    protected static ProgressHUD progressDlg;

    public static void destory(Context context) {
        // Compares references, so a call with any other context leaves the current HUD alone.
        if (MXUserUpgradDialog.context == context) {
            dismiss();
            MXUserUpgradDialog.context = null;
        }
    }

    public static boolean dismiss() {
        try {
            // Only a showing HUD is dismissed and cleared; one that is held but not showing stays
            // in progressDlg and the method returns false.
            if (progressDlg != null && progressDlg.isShowing()) {
                progressDlg.dismiss();
                progressDlg = null;
                return true;
            }
        } catch (Throwable e) {
            Log.e("MXUserUpgradDialog", "dismiss() {}", e);
        }
        return false;
    }

    public static boolean isShowing() {
        if (progressDlg != null)
            return progressDlg.isShowing();
        return false;
    }

    public static void update(CharSequence message) {
        // Does nothing when no HUD has been created, so it is only useful after show.
        if (progressDlg == null) {
            return;
        }
        progressDlg.setMessage(message);
    }

    /**
     * @param context          The context used to create the dialog.
     * @param message          The message.
     * @param submessage       The secondary message.
     * @param indeterminate    True if the dialog can be cancelled.
     * @param cancelListener   An optional cancel listener.
     */
    public static void show(Context context, CharSequence message, CharSequence submessage, boolean indeterminate,
                            OnCancelListener cancelListener) {
        // A null context silently shows nothing and leaves the current HUD in place.
        if (context == null) {
            return;
        }

        // Clear old one
        dismiss();

        // The old HUD has already been dismissed at this point, so a finishing Activity ends with
        // no HUD and no stored context.
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                MXUserUpgradDialog.context = null;
                Log.w("MXUserUpgradDialog", "{} destroyed", act);
                return;
            }
        }
        // remember the context the HUD is shown in
        if (context != MXUserUpgradDialog.context) {
            MXUserUpgradDialog.context = context;
        }

        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setAnimationEnabled(true);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        TextView mProgressMsgTXV = (TextView) dialog.findViewById(R.IdResources.message);
        TextView mProgressSmallMsgTXV = (TextView) dialog.findViewById(R.IdResources.submessage);
        // The message view exists once setContentView has run, so the text can be set before the
        // dialog is shown.
        dialog.setMessage(message);

        // For now, we don't support the indeterminate style
        dialog.setCancelable(indeterminate);
        // The indeterminate argument goes to setCancelable, so true lets the back key cancel the
        // HUD and fire cancelListener; this also replaces the cancel listener ProgressHUD
        // registered on itself.
        dialog.setOnCancelListener(cancelListener);

        // Gravity is changed on the live attributes, which setAttributes then applies to the
        // window.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);

        progressDlg = dialog;
        progressDlg.setMessage(message);
        // The submessage view is only filled when the text is not empty; otherwise its visibility
        // stays as the layout sets it.
        if (!TextUtils.isEmpty(submessage))
            progressDlg.setSubMessage(submessage);
        progressDlg.show();
    }

    /**
     * The shorter overloads fill in defaults: null submessage, null cancel listener, null message,
     * and cancelable true when no flag is given.
     */
    public static void show(Context context, CharSequence message,
                            boolean cancelable) {
        show(context, message, cancelable, null);
    }

    public static void show(Context context, CharSequence message,
                            boolean cancelable, OnCancelListener cancelListener) {
        show(context, message, null, cancelable, cancelListener);
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, CharSequence message) {
        show(context, message, true, null);
    }

    public static void show(Context context, CharSequence message, CharSequence submessage) {
        show(context, message, submessage, true, null);
    }

    public static void show(Context context, boolean cancelable) {
        show(context, null, cancelable, null);
    }

    public static void show(Context context, boolean cancelable,
                            OnCancelListener cancelListener) {
        show(context, null, cancelable, cancelListener);
    }

    /**
     * Registers itself as its own dismiss, show and cancel listener with empty handlers; calling
     * setOnCancelListener or the other setters from outside replaces them.
     */
    public static class ProgressHUD extends Dialog implements
            OnDismissListener, OnShowListener, OnCancelListener {
        public boolean animationEnabled;

        public boolean isAnimationEnabled() {
            return animationEnabled;
        }

        public void setAnimationEnabled(boolean animationEnabled) {
            this.animationEnabled = animationEnabled;
        }

        public ProgressHUD(Context context, int theme) {
            super(context, theme);
            super.setOnDismissListener(this);
            super.setOnShowListener(this);
            super.setOnCancelListener(this);
            setAnimationEnabled(true);
        }

        public ProgressHUD(Context context) {
            super(context);
            super.setOnDismissListener(this);
            super.setOnShowListener(this);
            super.setOnCancelListener(this);
            setAnimationEnabled(true);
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
         * Runs on both gaining and losing focus; the spinner's background must be an
         * AnimationDrawable, and it is started here because such an animation only runs once its
         * view is attached to a window.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            ImageView spinnerImageView = (ImageView) findViewById(R.IdResources.spinnerImageView);
            if (!isAnimationEnabled()) {
                spinnerImageView.setVisibility(View.GONE);
            } else {
                spinnerImageView.setVisibility(View.VISIBLE);

                // Get the AnimationDrawable object and start the animation
                AnimationDrawable spinner = (AnimationDrawable) spinnerImageView.getBackground();
                spinner.start();
            }
        }

        public void setMessage(CharSequence message) {
            TextView txv = (TextView) findViewById(R.IdResources.message);
            // Returns without effect when the content view has not been set yet.
            if (null == txv) {
                return;
            }

            // The spacing follows the spinner's visibility, so it shows only when both spinner and
            // message show; for example, a GONE spinner with the message "Saving" gives GONE
            // spacing and a visible message.
            int visibility = findViewById(R.IdResources.spinnerImageView).getVisibility();
            if (!TextUtils.isEmpty(message)) {
                findViewById(R.IdResources.spacing).setVisibility(visibility);
                txv.setVisibility(View.VISIBLE);
                txv.setText(message);
            } else {
                findViewById(R.IdResources.spacing).setVisibility(View.GONE);
                txv.setVisibility(View.GONE);
            }
        }

        public void setSubMessage(CharSequence message) {
            TextView txv = (TextView) findViewById(R.IdResources.submessage);
            // The layout must contain the submessage view, since it is used without a null check;
            // nothing in this class hides it again once shown.
            txv.setText(message);
            txv.setVisibility(View.VISIBLE);
        }
    }
}
