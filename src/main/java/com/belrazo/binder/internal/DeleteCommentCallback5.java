/*
 * Callback for a comment deletion that only logs the outcome: an info line on success, and an
 * error line with the code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteCommentCallback5 implements Interactor.Callback<Void> {
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        Log.i("y1", "deleteComment: success");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("y1", "deleteComment: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
