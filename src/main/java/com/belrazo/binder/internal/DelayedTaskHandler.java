/*
 * Handles message 1 by toggling the host PageDetailPanel, then drops any further message 1 still
 * queued on the host's handler so stacked toggles don't run again.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

public final class DelayedTaskHandler extends Handler {
    public final PageDetailPanel host;

    public DelayedTaskHandler(PageDetailPanel host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                host.togglePanel();
                host.handler.removeMessages(1);
                break;
            }
        }
    }
}
