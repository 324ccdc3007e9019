/*
 * Asks the input method service to show the soft keyboard for one EditText, as a Runnable so the
 * request can run later.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable2 implements Runnable {
    public final Context context;
    public final EditText editText;

    public ShowKeyboardRunnable2(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
