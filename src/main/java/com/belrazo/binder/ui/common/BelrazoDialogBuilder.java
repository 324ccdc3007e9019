/*
 * Wraps an Android Dialog built from a layout with a header bar, message text, three buttons and a
 * custom view holder, and offers chained setters that fill or hide those parts before create()
 * returns the same Dialog. Each setter looks up its view by id in the dialog's content, so any
 * layout passed to the constructor must contain those ids. Button clicks go through
 * ClickListenerImpl, which calls the caller's listener with the dialog and the button constant,
 * hides the soft keyboard and then dismisses the dialog.
 */
package com.belrazo.binder.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.AndroidUtils;

public final class BelrazoDialogBuilder {
    /**
     * Built once in the three-argument constructor and returned as-is by create(); every setter
     * changes this instance directly, so calls made after create() still change the dialog.
     */
    public final Dialog dialog;

    public BelrazoDialogBuilder(final Context context) {
        // Uses the default layout and theme, then hides that layout's list view container because
        // this constructor has no way to supply list content.
        this(context, R.layout.alert_dialog, R.style.MXDialog);
        dialog.findViewById(R.IdResources.layout_listview_parent_container).setVisibility(View.GONE);
    }

    public BelrazoDialogBuilder(final Context context, final int contentViewLayoutResId) {
        this(context, contentViewLayoutResId, R.style.MXDialog);
    }

    public BelrazoDialogBuilder(final Context context, final int contentViewLayoutResId, final int themeId) {
        this.dialog = new Dialog(context, themeId);
        this.dialog.setContentView(contentViewLayoutResId);
        // Runs after setContentView so the width is applied to the dialog's window; the value is
        // read in pixels from a dimension resource, so it follows screen density.
        setDialogWidth(context);
    }

    public Dialog create() {
        return this.dialog;
    }

    /**
     * btnId must be a view in the dialog's content layout, since the result of findViewById is
     * used without a null check.
     */
    public void enableButton(int btnId, boolean enabled) {
        dialog.findViewById(btnId).setEnabled(enabled);
    }

    public BelrazoDialogBuilder hideNegativeButton() {
        dialog.findViewById(R.IdResources.btn_negative).setVisibility(View.GONE);
        return this;
    }

    public BelrazoDialogBuilder setCancelable(final boolean flag) {
        this.dialog.setCancelable(flag);
        return this;
    }

    public BelrazoDialogBuilder setCanceledOnTouchOutside(final boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BelrazoDialogBuilder setCustomView(final View contentView) {
        final ViewGroup customViewParent = (ViewGroup) dialog.findViewById(R.IdResources.customViewHolder);
        // contentView must not already have a parent, because addView rejects an attached view;
        // calling this twice adds both views to the holder.
        customViewParent.addView(contentView);
        customViewParent.setVisibility(View.VISIBLE);
        return this;
    }

    public void setDialogWidth(Context context) {
        // The attributes are changed and then passed back through setAttributes, which is what
        // makes the new width take effect on the window.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDimensionPixelSize(R.dimen.alter_dialog_width);
        dialog.getWindow().setAttributes(params);
    }

    public BelrazoDialogBuilder setMessage(final int message) {
        final View v = dialog.findViewById(R.IdResources.message);

        // A resource id of 0 means no message, so the message view is hidden instead of being
        // given text.
        if (message != 0) {
            ((TextView) v).setText(message);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
        return this;
    }

    public BelrazoDialogBuilder setMessage(final CharSequence message) {
        final View v = dialog.findViewById(R.IdResources.message);

        // Null and empty text both count as no message, so setMessage("") hides the message row
        // rather than showing a blank one.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) v).setText(message);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
        return this;
    }


    public BelrazoDialogBuilder setNegativeButton(final int id, final DialogInterface.OnClickListener listener) {
        final View v = dialog.findViewById(R.IdResources.btn_negative);
        ((Button) v).setText(id);
        // The wrapper reports BUTTON_NEGATIVE to the listener, the same constant standard alert
        // dialogs pass for this button.
        v.setOnClickListener(new ClickListenerImpl(listener, DialogInterface.BUTTON_NEGATIVE));
        v.setVisibility(View.VISIBLE);
        return this;
    }

    public BelrazoDialogBuilder setNeutralButton(final int id, final DialogInterface.OnClickListener listener) {
        final View v = dialog.findViewById(R.IdResources.btn_neutral);
        ((Button) v).setText(id);
        // Reports BUTTON_NEUTRAL to the listener and reveals the neutral button, which the layout
        // may keep hidden until set.
        v.setOnClickListener(new ClickListenerImpl(listener, DialogInterface.BUTTON_NEUTRAL));
        v.setVisibility(View.VISIBLE);
        return this;
    }

    public BelrazoDialogBuilder setPositiveButton(final int id, final DialogInterface.OnClickListener listener) {
        final View v = dialog.findViewById(R.IdResources.btn_positive);
        ((Button) v).setText(id);
        // Reports BUTTON_POSITIVE to the listener; the click also dismisses the dialog through
        // ClickListenerImpl.
        v.setOnClickListener(new ClickListenerImpl(listener, DialogInterface.BUTTON_POSITIVE));
        v.setVisibility(View.VISIBLE);
        return this;
    }

    public BelrazoDialogBuilder setPositiveButtonEnabled(final int id, final DialogInterface.OnClickListener listener) {
        final View v = dialog.findViewById(R.IdResources.btn_positive);
        ((Button) v).setText(id);
        v.setOnClickListener(new ClickListenerImpl(listener, DialogInterface.BUTTON_POSITIVE));
        v.setVisibility(View.VISIBLE);
        return this;
    }

    public BelrazoDialogBuilder setTitle(final int id) {
        final View title = dialog.findViewById(R.IdResources.alertTitle);
        final View headerBar = dialog.findViewById(R.IdResources.layout_bar_header);

        // A title id of 0 hides the whole header bar and returns early, leaving the title view's
        // own visibility as the layout set it.
        if (id == 0) {
            headerBar.setVisibility(View.GONE);
            return this;
        } else {
            headerBar.setVisibility(View.VISIBLE);
            ((TextView) title).setText(id);
            title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BelrazoDialogBuilder setTitle(final CharSequence title) {
        final View t = dialog.findViewById(R.IdResources.alertTitle);
        final View headerBar = dialog.findViewById(R.IdResources.layout_bar_header);

        // Null and empty titles both hide the header bar, just as id 0 does in the resource-id
        // overload.
        if (title == null || title.length() == 0) {
            headerBar.setVisibility(View.GONE);
            return this;
        } else {
            headerBar.setVisibility(View.VISIBLE);
            ((TextView) t).setText(title);
            t.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Declared as an inner class so onClick can reach the enclosing builder's dialog field.
     */
    public class ClickListenerImpl implements View.OnClickListener {
        public final DialogInterface.OnClickListener listener;
        public final int which;

        public ClickListenerImpl(final DialogInterface.OnClickListener listener, final int which) {
            this.listener = listener;
            this.which = which;
        }

        @Override
        public void onClick(final View v) {
            if (listener != null) {
                // With a null listener the keyboard is still hidden and the dialog still
                // dismissed, so passing null gives a button that only closes the dialog.
                listener.onClick(dialog, which);
            }
            AndroidUtils.hideSoftKeyboard(v.getContext(), v);
            // Dismissal comes after the listener returns, so the listener runs while the dialog is
            // still showing and cannot stop it from closing.
            dialog.dismiss();
        }
    }
}
