/*
 * Handler that turns messages into view work on an AbstractBubbleFragment, run on the handler's
 * thread.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

import com.belrazo.binder.ui.pageview.annotation.bubble.AbstractBubbleFragment;

public final class BubbleMessageHandler extends Handler {
    public final AbstractBubbleFragment bubbleView;

    public BubbleMessageHandler(AbstractBubbleFragment abstractBubbleFragment) {
        this.bubbleView = abstractBubbleFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only what == 1 does anything. If arg1 == 1 it calls bindViews, and any other arg1 calls
        // setupViews. Every message still reaches the base Handler.
        if (message.what == 1) {
            if (message.arg1 == 1) {
                this.bubbleView.bindViews();
            } else {
                this.bubbleView.setupViews();
            }
        }
        super.handleMessage(message);
    }
}
