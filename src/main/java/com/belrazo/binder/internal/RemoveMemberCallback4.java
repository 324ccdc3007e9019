/*
 * Callback for a member removal that only logs the outcome; it changes no UI or state.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RemoveMemberCallback4 implements Interactor.Callback<Void> {
    /* (non-Javadoc)
     * @see com.belrazo.binder.model.interactor.Interactor.Callback#onCompleted
     * (java.lang.Object)
     */
    @Override
    public void onCompleted(Void result) {
        Log.d("w90", "removeMember success");
    }

    /* (non-Javadoc)
     * @see com.belrazo.binder.model.interactor.Interactor.Callback#onError(int,
     * java.lang.String)
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        // The error code and message are logged and the failure is not passed on.
        Log.e("w90", "removeMember errorCode{} message{}", errorCode, errorMessage);
    }
}
