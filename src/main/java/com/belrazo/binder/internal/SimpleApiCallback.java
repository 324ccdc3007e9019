/*
 * Meet API callback that only logs: an info line on completion and an error line with the
 * SessionError on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class SimpleApiCallback implements ApiCallback {
    @Override
    public void onCompleted(Object data) {
        Log.i("o", "onCompleted");
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("o", "onFailed: error={}", error);
    }
}
