/*
 * Switches the owner activity's soft-input mode with focus. The window resizes while the view has
 * focus and pans once it loses focus. The parameter named force is the focus flag, and nothing
 * happens while the owner has no activity.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final ElapsedTimeView owner;

    public SoftInputFocusListener(ElapsedTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean force) {
        Activity activity = owner.activity;
        if (activity != null) {
            if (force) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }
}
