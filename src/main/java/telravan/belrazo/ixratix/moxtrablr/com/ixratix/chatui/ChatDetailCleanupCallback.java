/*
 * Runs the owner's chat-detail cleanup once the call finishes, whether it succeeds or fails.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

public final class ChatDetailCleanupCallback implements ApiCallback {
    public final CustomerTagCallback holder;

    public ChatDetailCleanupCallback(CustomerTagCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onCompleted(Object response) {
        Void result = (Void) response;
        if (holder.chatDetail != null) {
            holder.chatDetail.cleanup();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        if (holder.chatDetail != null) {
            holder.chatDetail.cleanup();
        }
    }
}
