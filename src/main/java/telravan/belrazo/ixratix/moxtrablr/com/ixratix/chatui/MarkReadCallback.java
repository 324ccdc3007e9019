/*
 * Completion callback for the mark-as-read call made by ChatClickListener; on success it refreshes
 * the adapter fragment's timeline.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

public final class MarkReadCallback implements ApiCallback {

    public final ChatClickListener listener;

    public MarkReadCallback(ChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result is always a Void and is not used.
        Void ignored = (Void) result;
        ChatClickListener clickListener = this.listener;
        clickListener.actionAdapter.fragment.refreshTimeline();
    }

    @Override
    public final void onError(int code, String message) {
    }
}
