/*
 * Passes a long click on any view to the stored view through performLongClick, and always consumes
 * the event by returning true.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ViewLongClickForwarder implements View.OnLongClickListener {
    public final View view;

    public ViewLongClickForwarder(View view) {
        this.view = view;
    }

    public final boolean onLongClick(View v) {
        this.view.performLongClick();
        return true;
    }

}
