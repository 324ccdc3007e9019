/*
 * Handles a comment deletion result: success is ignored and a failure is only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteCommentCallback6 implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
    }

    @Override
    public void onError(int errCode, String msg) {
        Log.e("vj", "deleteComment errorCode = {}, message = {}", Integer.valueOf(errCode), msg);
    }
}
