/*
 * Sends back presses from the AndroidX dispatcher to the activity's own onBackPressed handler.
 */
package com.belrazo.binder.internal;

import androidx.activity.OnBackPressedCallback;

import com.belrazo.binder.ui.common.MXStackActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final MXStackActivity activity;

    public BackPressCallback(MXStackActivity mXStackActivity) {
        // Passing true creates the callback enabled, so it handles back presses as soon as it is
        // registered.
        super(true);
        this.activity = mXStackActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.onBackPressed();
    }
}
