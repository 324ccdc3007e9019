/*
 * Callback for a contacts retrieval call that logs completion, or the error code and message on
 * failure, without changing any state.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.Collection;

public final class ContactsSearchCallback2 implements Interactor.Callback {

    @Override
    public void onCompleted(Object response) {
        // The response must be a Collection or null, or this cast throws ClassCastException.
        Collection retrieves2 = (Collection) response;
        Log.i("ContactsSearchApi", "retrieveContacts(), completed.");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ContactsSearchApi", "retrieveContacts(), errorCode={}, message={}", errorCode, message);
    }
}
