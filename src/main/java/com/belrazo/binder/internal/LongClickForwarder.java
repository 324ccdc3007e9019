/*
 * Passes a long click on the view it is set on to the target view. It always reports the click as
 * consumed, even when target is null.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class LongClickForwarder implements View.OnLongClickListener {
    public final View target;
    public LongClickForwarder(View view) {
        target = view;
    }

    @Override
    public final boolean onLongClick(View view) {
        View target = this.target;
        if (target != null) {
            target.performLongClick();
        }
        return true;
    }
}
