package com.belrazo.binder.internal;

public final class StrokeSizeWindowCloseTask implements Runnable {
    public final PopupDismissListener2 dismissListener;

    public StrokeSizeWindowCloseTask(PopupDismissListener2 popupDismissListener2) {
        this.dismissListener = popupDismissListener2;
    }

    @Override
    public final void run() {
        // Order matters: the anchor is made visible again (0 is VISIBLE) before the showing flag
        // is cleared and the listener is told. Each reference is null-checked.
        if (this.dismissListener.controller.anchorView != null) {
            this.dismissListener.controller.anchorView.setVisibility(0);
        }
        this.dismissListener.controller.setStrokeSizeWindowShowing(false);
        if (this.dismissListener.controller.actionPanelListener != null) {
            this.dismissListener.controller.actionPanelListener.onStrokeSizeWindowClosed();
        }
    }
}
