/*
 * Logs the result of declining a binder: an info line on completion, or an error line with the
 * code and message on failure. It triggers no other action.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeclineBinderCallback implements Interactor.Callback<Void> {
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        Log.i("ab0", "declineBinder: completed");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMsg) {
        Log.e("ab0", "declineBinder: errorCode={}, message={}", Integer.valueOf(errorCode), errorMsg);
    }
}
