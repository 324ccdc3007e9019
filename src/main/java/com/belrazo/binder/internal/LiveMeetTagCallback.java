/*
 * Logs whether setting a live meeting tag succeeded: at info level on completion, and at error
 * level with code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class LiveMeetTagCallback implements Interactor.Callback<Void> {
    @Override
    public final void onCompleted(Void response) {
        Log.i("LiveMeetManager", "onCompleted: set tag successfully.");
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("LiveMeetManager", "set tag failed. errorCode={}, message={}", errorCode, errorMsg);
    }
}
