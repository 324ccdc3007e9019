/*
 * Stores a fetched binder configuration on the chat activity, then refreshes its header and
 * reopens its current chat. On error the store is skipped, but the refresh and open still run.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class BinderConfigReloadCallback implements ApiCallback {

    public final MEPChatActivity activity;

    public BinderConfigReloadCallback(final MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Object result) {
        // A null result passes the cast and clears the stored configuration; any other
        // non-BinderConfigResponse result throws ClassCastException.
        activity.binderConfig = (BinderConfigResponse) result;
        activity.refreshChatHeader();
        activity.openChat(activity.chat);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        activity.refreshChatHeader();
        activity.openChat(activity.chat);
    }
}
