/*
 * Finishes chat screen setup once the binder configuration fetch returns. On success it stores the
 * configuration, and in both outcomes it creates the chat controller and then refreshes the
 * header.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class BinderConfigSetupCallback implements ApiCallback {

    public final MEPChatActivity activity;

    public BinderConfigSetupCallback(final MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Object response) {
        activity.binderConfig = (BinderConfigResponse) response;
        activity.createChatController();
        activity.refreshChatHeader();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // On error, binderConfig keeps whatever value it already had.
        activity.createChatController();
        activity.refreshChatHeader();
    }
}
