/*
 * Logs a success message when the assignment completes, and logs the error code and message when
 * it fails; the result object is ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class AssignToCallback implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        Log.i("nz0", "assignTo: success");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("nz0", "assignTo: errorCode={}, message={}",
                Integer.valueOf(errorCode), errorMsg);
    }
}
