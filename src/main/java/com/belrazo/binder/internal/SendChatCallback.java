/*
 * Logs the outcome of sending a chat: a debug line on success, or the session error's code and
 * message on failure. Nothing else reacts.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class SendChatCallback implements ApiCallback<Void> {
    @Override
    public void onCompleted(Void response) {
        Log.d("n00", "sendChat(), success={}", response);
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("n00", "sendChat(), code={}, message={}", error.getErrorCode(), error.getErrorMessage());
    }
}
