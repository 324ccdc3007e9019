/*
 * Interactor callback for a BinderFile request. Its only visible effect is to log the error code
 * and message when the request fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class BinderFileCallback implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
        BinderFile binderFile = (BinderFile) result;
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("b61", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
