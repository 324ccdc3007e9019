/*
 * Reports the outcome of an email lookup to the presenter's view, when one is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class LookupEmailCallback implements Interactor.Callback {
    public final UserPresenter presenter;

    public LookupEmailCallback(UserPresenter memberProfilePresenterImpl) {
        this.presenter = memberProfilePresenterImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result is an Integer code, and only 300 counts as matched. Example: 300 gives true,
        // 200 gives false.
        int intValue = ((Integer) result).intValue();
        if (this.presenter.view != null) {
            boolean matched = false;
            if (intValue == 300) {
                matched = true;
            }
            this.presenter.view.onLookupEmailSuccess(matched);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.w("jc0", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // The error code is passed on unchanged; with no view, both outcomes are dropped.
        if (this.presenter.view != null) {
            this.presenter.view.onLookupEmailFailed(errorCode);
        }
    }
}
