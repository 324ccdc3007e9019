/*
 * Forwards chat subscription results to the chat provider. The execute and response paths behave
 * the same way. A successful response hands its data object to onChatsOperated. Any other response
 * is only logged as a warning, so the provider never learns of the failure.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.chat.ChatProviderImpl;
import com.belrazo.util.Log;

public final class ChatProviderSubscribeListener implements MxBinderSdk.OnSubscribeListener {

    public final ChatProviderImpl chatProvider;

    public ChatProviderSubscribeListener(final ChatProviderImpl chatProvider) {
        this.chatProvider = chatProvider;
    }

    @Override
    public void onExecute(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.isRequestSuccess()) {
            // The data object is passed on exactly as returned, with no null check before
            // onChatsOperated.
            JsonResponseData data = jsonResponse.getDatas();
            chatProvider.onChatsOperated(data);
        } else {
            Log.w("ChatProviderImpl", "onExecute error!");
        }
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.isRequestSuccess()) {
            JsonResponseData data = jsonResponse.getDatas();
            chatProvider.onChatsOperated(data);
        } else {
            Log.w("ChatProviderImpl", "onResponse invalid response!");
        }
    }
}
