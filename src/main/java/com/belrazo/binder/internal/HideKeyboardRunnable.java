/*
 * Hides the soft keyboard tied to the given view's window when run, so the hide can be posted to
 * happen later.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardRunnable implements Runnable {
    public final Context context;
    public final View view;

    public HideKeyboardRunnable(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A detached view has no window token, and in that case nothing is hidden.
     */
    @Override
    public final void run() {
        ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.view.getWindowToken(), 0);
    }
}
