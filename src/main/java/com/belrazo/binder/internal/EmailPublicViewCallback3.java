/*
 * Handles the end of a request to email a public view link. Completion is logged at debug level
 * and failure at error level. In both cases the owner presenter's resource field is set to null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class EmailPublicViewCallback3 implements Interactor.Callback {
    public final BinderFileDetailsPresenter owner;

    /**
     * @param owner of BinderFileDetailsPresenter
     */
    public EmailPublicViewCallback3(BinderFileDetailsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Object response) {
        Void result = (Void) response;
        Log.d("xp", "emailPublicViewUrl onCompleted");
        // Clearing resource on both paths leaves the presenter holding no resource, whatever the
        // outcome.
        owner.resource = null;
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("xp", "emailPublicViewUrl errorCode = {}, message = {}", errorCode, message);
        owner.resource = null;
    }
}
