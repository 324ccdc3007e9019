/*
 * Long-click handler that fires a long click on a stored target view and always reports the event
 * as consumed.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class LongClickForwarder3 implements View.OnLongClickListener {
    public final View view;
    public LongClickForwarder3(View view) {
        this.view = view;
    }
    @Override
    public final boolean onLongClick(View v) {
        view.performLongClick();
        return true;
    }
}
