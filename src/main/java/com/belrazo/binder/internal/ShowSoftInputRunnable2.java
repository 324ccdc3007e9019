package com.belrazo.binder.internal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.belrazo.binder.ui.pageview.annotation.bubble.TagEditFragment;

public final class ShowSoftInputRunnable2 implements Runnable {

    public final TagEditFragment fragment;

    public ShowSoftInputRunnable2(TagEditFragment owner) {
        fragment = owner;
    }

    @Override
    public final void run() {
        final TagEditFragment fragment = this.fragment;
        // The fragment may already be detached when this runs; in that case there is nothing to
        // show the keyboard for.
        final Context context = fragment.getActivity();
        if (context == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.editText, 0);
    }
}
