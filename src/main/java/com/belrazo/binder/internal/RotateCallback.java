/*
 * Logs the outcome of a rotate request: an info line on success, and an error line with the code
 * and message on failure. The result is unused.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RotateCallback implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
        Log.i("il0", "rotate() success!");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("il0", "rotate(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
