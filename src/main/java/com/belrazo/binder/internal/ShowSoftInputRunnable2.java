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
        // The fragment must still be attached when this runs, since getActivity() is used without
        // a null check.
        final InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.editText, 0);
    }
}
