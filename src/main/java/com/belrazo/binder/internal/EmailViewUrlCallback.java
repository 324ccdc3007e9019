/*
 * Only logs the outcome of an email public view URL request: a debug entry on success, and the
 * error code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class EmailViewUrlCallback implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        Log.d("il0", "emailPublicViewUrl onCompleted");
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        Log.e("il0", "emailPublicViewUrl errorCode = {}, message = {}", errorCode, errMsg);
    }
}
