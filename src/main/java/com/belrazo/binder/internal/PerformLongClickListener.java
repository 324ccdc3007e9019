/*
 * Passes a long click on one view to the stored view by calling its performLongClick, and always
 * reports the event as handled.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class PerformLongClickListener implements View.OnLongClickListener {

    public final View view;

    public PerformLongClickListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        view.performLongClick();
        return true;
    }
}
