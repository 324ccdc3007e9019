/*
 * Only logs the outcome of retrieving teams: completion at info level, and errors with their code
 * and message at error level. The result itself is ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RetrieveTeamsCallback implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
        Log.i("ContactsSearchApi", "retrieveTeams: completed");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ContactsSearchApi", "retrieveTeams(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
