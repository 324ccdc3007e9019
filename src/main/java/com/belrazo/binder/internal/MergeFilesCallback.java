/*
 * Result handler for a merge-files request: success needs no action, and failures are only logged
 * with their error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class MergeFilesCallback implements Interactor.Callback<Void> {
    @Override
    public final void onCompleted(Void voidR) {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "mergeFiles(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
