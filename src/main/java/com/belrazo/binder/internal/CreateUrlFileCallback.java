/*
 * Interactor callback for creating a URL file that only writes log entries: an info line on
 * completion, and an error line with the code and message on failure. It changes no UI or other
 * state.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CreateUrlFileCallback implements Interactor.Callback<BinderFile> {
    private static final String TAG = "y1";

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(BinderFile result) {
        BinderFile file = result;
        Log.i(TAG, "createUrlFile onCompleted()");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e(TAG, "createUrlFile errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
