/*
 * Logs the result of removing a participant: success at info level, failure at error level with
 * its code and message. Nothing else is done in either case.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RemoveParticipantCallback implements Interactor.Callback {

    @Override
    public final void onCompleted(Object result) {
        result = (Void)result;
        Log.i("am0", "onRemoveParticipant sucess");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("am0", "invonRemoveParticipantite(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }

    public RemoveParticipantCallback() {
    }
}
