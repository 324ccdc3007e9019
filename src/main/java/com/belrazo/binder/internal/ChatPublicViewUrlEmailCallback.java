/*
 * Ends an email-public-view-URL request started by the chat presenter. Success and failure are
 * both logged, and both clear the presenter's shareFile, so the file to share is dropped whatever
 * the outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ChatPublicViewUrlEmailCallback implements Interactor.Callback {
    public final ChatPresenterImpl presenter;

    public ChatPublicViewUrlEmailCallback(ChatPresenterImpl binderchatpresenter) {
        presenter = binderchatpresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        result = (Void)result;
        Log.d("vj", "emailPublicViewUrl onCompleted");
        presenter.shareFile = null;
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "emailPublicViewUrl errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        presenter.shareFile = null;
    }
}
