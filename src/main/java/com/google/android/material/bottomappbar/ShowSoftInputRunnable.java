package com.google.android.material.bottomappbar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Under the app's short name: a step posted to a view; kind 2 shows the soft keyboard for the view
 * (MultiTypeHolder.requestFocusIfPossible posts it to the focused view).
 */
public final class ShowSoftInputRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ShowSoftInputRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.view, 0);
        }
    }
}
