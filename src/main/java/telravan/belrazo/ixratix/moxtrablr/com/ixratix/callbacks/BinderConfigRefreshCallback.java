/*
 * Stores a fetched binder configuration on the chat activity, then refreshes the chat header and
 * opens the activity's current chat. A failed fetch skips the store but still refreshes and opens,
 * so the chat opens either way.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class BinderConfigRefreshCallback implements ApiCallback {

    public final MEPChatActivity activity;

    public BinderConfigRefreshCallback(final MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Object result) {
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
