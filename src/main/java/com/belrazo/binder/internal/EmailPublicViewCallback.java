/*
 * Ends an email public-view-URL request for a chat presenter by logging the outcome and clearing
 * the presenter's publicViewResource.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class EmailPublicViewCallback implements Interactor.Callback<Void> {
    public final ChatPresenterImpl presenter;

    public EmailPublicViewCallback(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public final void onCompleted(Void result) {
        Log.d("vj", "emailPublicViewUrl onCompleted");
        // The field is cleared on success and on error alike, so it is null after the request ends
        // either way.
        this.presenter.publicViewResource = null;
    }

    public final void onError(int errorCode, String message) {
        Log.e("vj", "emailPublicViewUrl errorCode = {}, message = {}", errorCode, message);
        this.presenter.publicViewResource = null;
    }
}
