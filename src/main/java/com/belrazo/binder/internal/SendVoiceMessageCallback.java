/*
 * Handles the result of sending a voice message by logging it only; neither success nor failure
 * changes any state or view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SendVoiceMessageCallback implements Interactor.Callback<BinderComment> {
    @Override
    public final void onCompleted(BinderComment binderComment) {
        Log.i("xg0", "PAGE sendVoiceMessage(), completed.");
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("xg0", "PAGE sendVoiceMessage errorCode = {}, message = {}", errorCode, errorMsg);
    }
}
