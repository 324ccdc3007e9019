/*
 * Ignores an interactor result: success only casts it to List, and errors are dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class NoOpCallback3 implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        List entities = (List) result;
    }

    @Override
    public void onError(int errorCode, String message) {
        // no-op
    }
}
