/*
 * When the popup closes, hands a StrokeSizeWindowCloseTask built from this listener to the
 * PageDetailPanel's post method instead of running it directly.
 */
package com.belrazo.binder.internal;

import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    public final PageDetailPanel animationState;

    public PopupDismissListener2(PageDetailPanel animationState) {
        this.animationState = animationState;
    }

    @Override
    public void onDismiss() {
        this.animationState.post(new StrokeSizeWindowCloseTask(this));
    }
}
