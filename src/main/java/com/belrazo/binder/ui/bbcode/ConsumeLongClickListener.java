/*
 * Long-click listener that returns true for every long press, so each one is reported as consumed.
 */
package com.belrazo.binder.ui.bbcode;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
