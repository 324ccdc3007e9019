/*
 * Handles the result of emailing a public view URL: success and failure are both logged, and both
 * clear the presenter's pages field, so the presenter ends in the same state either way.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class EmailPublicViewUrlCallback2 implements Interactor.Callback<Void> {
    public final BaseFileDetailsPresenter holder;

    public EmailPublicViewUrlCallback2(BaseFileDetailsPresenter presenter) {
        this.holder = presenter;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.d("a0", "emailPublicViewUrl onCompleted");
        holder.pages = null;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("a0", "emailPublicViewUrl errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        // Same reset as on success; the error is not passed on to any view.
        holder.pages = null;
    }
}
