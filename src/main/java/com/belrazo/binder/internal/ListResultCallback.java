/*
 * Interactor callback for a list result that ignores both the completed list and any error code or
 * message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class ListResultCallback implements Interactor.Callback<List> {
    @Override
    public final void onCompleted(List list) {
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
