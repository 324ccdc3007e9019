/*
 * Does nothing on successful completion and only logs the error code and message when the
 * attachment deletion fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteAttachmentCallback3 implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("yw0", "deleteAttachment: errorCode={}, message={}",
                Integer.valueOf(errorCode), errorMsg);
    }
}
