/*
 * Callback for a feed deletion: success needs no follow-up and failure is only logged, so no
 * caller hears of either outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteFeedCallback implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void response) {

    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vj", "deleteFeed errorCode = {}, message = {}", errorCode, message);
    }
}
