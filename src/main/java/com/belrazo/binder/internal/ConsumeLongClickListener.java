/*
 * Long-click listener that reports every long click as handled and does nothing else.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(final View v) {
        return true;
    }
}
