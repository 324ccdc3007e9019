/*
 * Forwards a long click from whatever view it is attached to onto the stored view, and always
 * reports the event as handled.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class LongClickForwarder2 implements View.OnLongClickListener {

    public final View view;

    public LongClickForwarder2(View view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        this.view.performLongClick();
        return true;
    }
}
