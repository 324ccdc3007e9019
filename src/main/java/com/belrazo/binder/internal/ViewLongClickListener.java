/*
 * Long-click listener that forwards every long click to the wrapped view and always reports it as
 * consumed.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ViewLongClickListener implements View.OnLongClickListener {
    public final View view;

    public ViewLongClickListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.view.performLongClick();
        return true;
    }
}
