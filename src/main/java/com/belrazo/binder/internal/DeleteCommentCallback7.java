/*
 * Logs the result of deleting a page comment; success and failure each only write a log entry, and
 * nothing is reported to a caller.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteCommentCallback7 implements Interactor.Callback {
    public DeleteCommentCallback7() {
    }

    @Override
    public void onCompleted(Object data) {
        Log.i("xg0", "PAGE deleteComment(), completed.");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("xg0", "PAGE deleteComment(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
