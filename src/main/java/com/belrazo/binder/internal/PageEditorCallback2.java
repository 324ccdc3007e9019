package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Result of releasing the page editor lock: nothing to do on success, a failure is only logged.
 */
public final class PageEditorCallback2 implements Interactor.Callback<Void> {

    @Override
    public final void onCompleted(Void data) {
        Log.i("il0", "removePageEditor(), completed!");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("il0", "removePageEditor(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
