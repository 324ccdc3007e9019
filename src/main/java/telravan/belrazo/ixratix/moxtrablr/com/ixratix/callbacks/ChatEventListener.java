/*
 * Reacts to an SDK event by posting a ChatFinishTask to the chat activity's main handler, so the
 * activity is finished on that handler's thread rather than on the thread that delivered the
 * event.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.EventListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class ChatEventListener implements EventListener {
    public final MEPChatActivity activity;

    public ChatEventListener(MEPChatActivity meUtilChatActivity) {
        this.activity = meUtilChatActivity;
    }

    @Override
    public final void onEvent(Object event) {
        event = (Void) event;
        boolean z = MEPChatActivity.isCustomerMode;
        this.activity.mainHandler.post(new ChatFinishTask(this.activity));
    }
}
