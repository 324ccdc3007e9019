/*
 * Result sink for sending DTMF tones that only logs success or failure and passes nothing on.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class DtmfCallback implements ApiCallback<Boolean> {
    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Boolean result) {
        Log.i("MxSessionCoreImpl", "sendDTMF: completed");
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        // The {} placeholder in the message is filled with the error argument.
        Log.e("MxSessionCoreImpl", "sendDTMF: error={}", sessionError);
    }
}
