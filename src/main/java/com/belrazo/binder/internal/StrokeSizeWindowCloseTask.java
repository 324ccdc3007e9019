package com.belrazo.binder.internal;

import android.view.View;

public final class StrokeSizeWindowCloseTask implements Runnable {
    public final PopupDismissListener2 dismissListener;

    public StrokeSizeWindowCloseTask(PopupDismissListener2 dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        // Order matters: the panel hidden while the slider showed is made visible again
        // before the listener is told. Each reference is null-checked.
        if (this.dismissListener.animationState.secondaryPanel3 != null) {
            this.dismissListener.animationState.secondaryPanel3.setVisibility(View.VISIBLE);
        }
        if (this.dismissListener.animationState.eventListener != null) {
            this.dismissListener.animationState.eventListener.onStrokeSizeWindowClosed();
        }
    }
}
