/*
 * Finishes one-on-one chat setup after the binder configuration fetch. It reaches the chat
 * activity through the parent callback, stores the response there on success, then redraws the
 * header and title. Both outcomes run the same refresh, so the screen updates even when the fetch
 * fails.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class BinderConfigCallback2 implements ApiCallback {
    public final OneOnOneChatCallback parentCallback;

    public BinderConfigCallback2(OneOnOneChatCallback oneOnOneChatCallback) {
        this.parentCallback = oneOnOneChatCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a BinderConfigResponse; any other type throws ClassCastException
        // here.
        BinderConfigResponse response = (BinderConfigResponse) result;
        MEPChatActivity chatActivity = parentCallback.chatActivity;
        chatActivity.binderConfig = response;
        chatActivity.refreshChatHeader();
        parentCallback.chatActivity.refreshChatTitle();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MEPChatActivity chatActivity = parentCallback.chatActivity;
        boolean customerMode = MEPChatActivity.isCustomerMode;
        chatActivity.refreshChatHeader();
        parentCallback.chatActivity.refreshChatTitle();
    }
}
