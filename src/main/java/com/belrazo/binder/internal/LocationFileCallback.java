/*
 * Logs the outcome of creating a location file and does nothing else. Success is logged at info
 * level, and failure at error level with the code and message as arguments for the two {}
 * placeholders.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class LocationFileCallback implements Interactor.Callback<BinderFile> {
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(BinderFile file) {
        Log.i("y1", "createLocationFile onCompleted()");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("y1", "createLocationFile onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
