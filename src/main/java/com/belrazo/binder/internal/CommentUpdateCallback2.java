/*
 * Logs the outcome of a page comment update: an info line on success, and an error line with the
 * code and message on failure. The result object is not used.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CommentUpdateCallback2 implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
        Log.i("gn0", "PAGE updateComment(), completed.");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("gn0", "PAGE updateComment(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
