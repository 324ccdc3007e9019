/*
 * Sends a user-capabilities response to the interactor's handleUserCapResponse together with the
 * interactor's capsForType1 and the stored callback; all decoding happens there.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserCapResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserCapInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserCapResponseListener(UserCapInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // capsForType1 is read when the response arrives.
        interactor.handleUserCapResponse(response, interactor.capsForType1, callback);
    }
}
