/*
 * Logs the result of a vector update under the LiveMeetManager tag: completion at info level, and
 * an error's code and message, passed as an explicit argument array, at error level.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class UpdateVectorCallback2 implements Interactor.Callback<Void> {
    public UpdateVectorCallback2() {
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i("LiveMeetManager", "updateVector(), completed!");
    }

    @Override
    public void onError(int errCode, String message) {
        Log.e("LiveMeetManager", "updateVector(), errorCode={}, message={}", new Object[]{Integer.valueOf(errCode), message});
    }
}
