/*
 * Runnable that focuses a movable layer's edit text, makes its cursor visible, and asks the input
 * method manager to show the soft keyboard for it.
 */
package com.belrazo.core.internal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.belrazo.binder.ui.annotation.pageview.layer.MovableLayer;

public final class ShowKeyboardRunnable implements Runnable {
    public final MovableLayer layer;

    public ShowKeyboardRunnable(MovableLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        // Focus comes first, because the input method shows the keyboard only for the view that
        // has focus.
        layer.editText.requestFocus();
        layer.editText.setCursorVisible(true);
        InputMethodManager inputManager = (InputMethodManager) layer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show keyboard
        inputManager.showSoftInput(layer.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
