/*
 * Logs whether setting a bookmark completed or failed, with the error code and message on failure.
 * The result object is ignored and no other state changes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SetBookmarkedCallback implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
        Log.i("il0", "setBookmarked: completed");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("il0", "setBookmarked: errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
