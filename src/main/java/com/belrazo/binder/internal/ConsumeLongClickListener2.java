/*
 * Swallows long clicks: returning true marks every long press as consumed.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ConsumeLongClickListener2 implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
