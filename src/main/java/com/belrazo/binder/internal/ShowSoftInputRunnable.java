/*
 * When run, raises the soft keyboard for the fragment's editText, using the InputMethodManager
 * from the fragment's activity.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.belrazo.binder.ui.pageview.annotation.bubble.SpeechBubbleEditFragment;

public final class ShowSoftInputRunnable implements Runnable {
    public final SpeechBubbleEditFragment fragment;

    public ShowSoftInputRunnable(SpeechBubbleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The runnable can fire after the fragment has detached, when getActivity() returns null,
        // and then it does nothing.
        if (fragment.getActivity() != null) {
            ((InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment.editText,
                    0);
        }
    }
}
