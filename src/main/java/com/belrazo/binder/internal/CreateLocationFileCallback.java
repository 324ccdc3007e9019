/*
 * Interactor callback that only logs the outcome of creating a location file: the created file's
 * name on success, or the error code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CreateLocationFileCallback implements Interactor.Callback {
    public CreateLocationFileCallback() {
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a BinderFile, or the cast throws.
        BinderFile file = (BinderFile) result;
        Object[] logArgs = new Object[]{file.getName()};
        Log.d("na", "createLocationFile onCompleted(),getName {}", logArgs);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("na", "createLocationFile onError(), errorCode={}, message={}", errorCode, errorMessage);
    }
}
