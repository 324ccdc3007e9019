/*
 * Runnable that finishes the chat activity it was given; ChatEventListener posts it to the
 * activity's main handler.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class ChatFinishTask implements Runnable {
    public final MEPChatActivity activity;

    public ChatFinishTask(MEPChatActivity meUtilChatActivity) {
        this.activity = meUtilChatActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
