/*
 * Logs the outcome of a remind-me request: success at info level, or the error code and message at
 * error level.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SetRemindMeCallback implements Interactor.Callback<Void> {

    @Override
    public final void onCompleted(Void result) {
        Log.i("nz0", "setRemindMe: success");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("nz0", "setRemindMe: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
