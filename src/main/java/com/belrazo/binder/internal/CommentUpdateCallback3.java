/*
 * Callback for an offline comment update. It ignores success and logs the error code and message
 * on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CommentUpdateCallback3 implements Interactor.Callback {
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("y1", "updateCommentOffline errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
