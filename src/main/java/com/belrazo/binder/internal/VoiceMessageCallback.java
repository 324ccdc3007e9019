/*
 * Result callback for sending a voice message that only logs: success at debug level, failure with
 * its code and message at error level, with no retry or UI update.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class VoiceMessageCallback implements Interactor.Callback {
    public VoiceMessageCallback() {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onCompleted(Object obj) {
        // The success payload is cast to Void and not used.
        Void result = (Void) obj;
        Log.d("vj", "sendVoiceMessage success");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onError(int errorCode, String errorMessage) {
        Log.e("vj", "sendVoiceMessage errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
    }
}
