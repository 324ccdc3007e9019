/*
 * Callback for deleting a page comment that only logs: an info line on completion, and an error
 * line with the code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteCommentCallback2 implements Interactor.Callback {

    @Override
    public final void onCompleted(Object result) {
        Log.i("gn0", "PAGE deleteComment(), completed.");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("gn0", "PAGE deleteComment(), errorCode={}, message={}", errorCode, message);
    }
}
