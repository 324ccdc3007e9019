/*
 * Last step of page deletion: reports the page switch result through the delete callback's caller
 * callback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class PageSwitchCallback implements Interactor.Callback {

    public final PageDeleteCallback pageDeleteCallback;

    public PageSwitchCallback(PageDeleteCallback pageDeleteCallback) {
        this.pageDeleteCallback = pageDeleteCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // Reports TRUE whatever result the switch returned.
        this.pageDeleteCallback.callback.onCompleted(Boolean.TRUE);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String error) {
        this.pageDeleteCallback.callback.onFailed(SessionErrorImp.getError(code, error));
    }
}
