/*
 * Handles the result of a comment deletion only by logging it: success at info level, failure at
 * error level with its code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteCommentCallback4 implements Interactor.Callback<Void> {
    @Override
    public final void onCompleted(Void response) {
        Log.i("qv0", "deleteComment: success");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("qv0", "deleteComment: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
