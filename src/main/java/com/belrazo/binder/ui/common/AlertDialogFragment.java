package com.belrazo.binder.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * An alert dialog kept in a DialogFragment. Title, message, button labels and the extras given to
 * the Builder travel in the fragment arguments; the button clicks go to the OnClickListener given
 * with a button, or else to the target fragment, parent fragment or activity that is one.
 */
public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String ARG_TITLE = "alert_title";
    public static final String ARG_MESSAGE = "alert_message";
    public static final String ARG_POSITIVE = "alert_positive";
    public static final String ARG_NEGATIVE = "alert_negative";
    public static final String ARG_NEUTRAL = "alert_neutral";
    public static final String ARG_INVERSE_BACKGROUND = "alert_inverse_background";

    public interface OnClickListener {
        void onClickPositive(AlertDialogFragment fragment);

        void onClickNegative(AlertDialogFragment fragment);

        void onClickNeutral(AlertDialogFragment fragment);
    }

    /**
     * Supplies a custom content view for the dialog.
     */
    public interface ViewDelegate {
        View getView(AlertDialogFragment fragment);
    }

    public interface OnDismissListener {
        void onDismiss(AlertDialogFragment fragment);
    }

    public OnClickListener mOnClickListener;
    public ViewDelegate mViewDelegate;
    public OnDismissListener mOnDismissListener;

    public Bundle getExtras() {
        return getArguments();
    }

    public OnClickListener getOnClickListener() {
        if (mOnClickListener != null) {
            return mOnClickListener;
        }
        Fragment target = getTargetFragment();
        if (target instanceof OnClickListener) {
            return (OnClickListener) target;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof OnClickListener) {
            return (OnClickListener) parent;
        }
        if (getActivity() instanceof OnClickListener) {
            return (OnClickListener) getActivity();
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        CharSequence title = args.getCharSequence(ARG_TITLE);
        if (title != null) builder.setTitle(title);
        CharSequence message = args.getCharSequence(ARG_MESSAGE);
        if (message != null) builder.setMessage(message);
        CharSequence positive = args.getCharSequence(ARG_POSITIVE);
        if (positive != null) builder.setPositiveButton(positive, this);
        CharSequence negative = args.getCharSequence(ARG_NEGATIVE);
        if (negative != null) builder.setNegativeButton(negative, this);
        CharSequence neutral = args.getCharSequence(ARG_NEUTRAL);
        if (neutral != null) builder.setNeutralButton(neutral, this);
        if (mViewDelegate != null) {
            View view = mViewDelegate.getView(this);
            if (view != null) builder.setView(view);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OnClickListener listener = getOnClickListener();
        if (listener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onClickPositive(this);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            listener.onClickNegative(this);
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            listener.onClickNeutral(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final Bundle mArgs = new Bundle();
        private OnClickListener mListener;
        private ViewDelegate mViewDelegate;
        private OnDismissListener mDismissListener;
        private Fragment mTargetFragment;
        private int mRequestCode;

        public Builder(Context context) {
            mContext = context;
        }

        private CharSequence text(int resId) {
            return resId == 0 ? null : mContext.getText(resId);
        }

        public Builder setTitle(CharSequence title) {
            mArgs.putCharSequence(ARG_TITLE, title);
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(text(resId));
        }

        public Builder setMessage(CharSequence message) {
            mArgs.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(text(resId));
        }

        private Builder button(String key, CharSequence label, OnClickListener listener) {
            mArgs.putCharSequence(key, label);
            if (listener != null) mListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence label, OnClickListener listener) {
            return button(ARG_POSITIVE, label, listener);
        }

        public Builder setPositiveButton(int resId, OnClickListener listener) {
            return button(ARG_POSITIVE, text(resId), listener);
        }

        public Builder setPositiveButton(CharSequence label) {
            return button(ARG_POSITIVE, label, null);
        }

        public Builder setPositiveButton(int resId) {
            return button(ARG_POSITIVE, text(resId), null);
        }

        public Builder setNegativeButton(CharSequence label, OnClickListener listener) {
            return button(ARG_NEGATIVE, label, listener);
        }

        public Builder setNegativeButton(int resId, OnClickListener listener) {
            return button(ARG_NEGATIVE, text(resId), listener);
        }

        public Builder setNegativeButton(CharSequence label) {
            return button(ARG_NEGATIVE, label, null);
        }

        public Builder setNegativeButton(int resId) {
            return button(ARG_NEGATIVE, text(resId), null);
        }

        public Builder setNeutralButton(CharSequence label, OnClickListener listener) {
            return button(ARG_NEUTRAL, label, listener);
        }

        public Builder setNeutralButton(int resId, OnClickListener listener) {
            return button(ARG_NEUTRAL, text(resId), listener);
        }

        public Builder setNeutralButton(CharSequence label) {
            return button(ARG_NEUTRAL, label, null);
        }

        public Builder setNeutralButton(int resId) {
            return button(ARG_NEUTRAL, text(resId), null);
        }

        public Builder setView(ViewDelegate delegate) {
            mViewDelegate = delegate;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public Builder setInverseBackgroundForced(boolean forced) {
            mArgs.putBoolean(ARG_INVERSE_BACKGROUND, forced);
            return this;
        }

        /**
         * The extras are read back from the dialog's arguments.
         */
        public Builder setExtras(Bundle extras) {
            if (extras != null) mArgs.putAll(extras);
            return this;
        }

        public Builder setTargetFragment(Fragment fragment, int requestCode) {
            mTargetFragment = fragment;
            mRequestCode = requestCode;
            return this;
        }

        public AlertDialogFragment create() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setArguments(new Bundle(mArgs));
            fragment.mOnClickListener = mListener;
            fragment.mViewDelegate = mViewDelegate;
            fragment.mOnDismissListener = mDismissListener;
            if (mTargetFragment != null) {
                fragment.setTargetFragment(mTargetFragment, mRequestCode);
            }
            return fragment;
        }

        public AlertDialogFragment show(FragmentManager manager, String tag) {
            AlertDialogFragment fragment = create();
            fragment.show(manager, tag);
            return fragment;
        }
    }
}
