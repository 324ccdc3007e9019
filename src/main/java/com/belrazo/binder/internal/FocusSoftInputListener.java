package com.belrazo.binder.internal;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class FocusSoftInputListener implements View.OnFocusChangeListener {
    public final TodoFlowViewHolder holder;

    public FocusSoftInputListener(TodoFlowViewHolder todoFlowViewHolder) {
        this.holder = todoFlowViewHolder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // The window pans instead of resizing for the keyboard. It
        // is set only on gaining focus and left in place afterwards; the holder is told in both
        // cases.
        if (hasFocus) {
            Activity activity = this.holder.activity;
            if (activity != null) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        this.holder.onTitleFocusChanged(v, hasFocus);
    }
}
