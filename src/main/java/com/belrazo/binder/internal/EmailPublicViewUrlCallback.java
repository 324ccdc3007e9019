/*
 * Logs how emailing a public view URL turned out, and on success or error alike clears the binder
 * pager presenter's sharedFiles.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class EmailPublicViewUrlCallback implements Interactor.Callback<Void> {
    public final BinderPagerPresenter presenter;

    public EmailPublicViewUrlCallback(BinderPagerPresenter presenter) {
        this.presenter = presenter;
    }

    public void onCompleted(Void result) {
        Log.d("il0", "emailPublicViewUrl onCompleted");
        this.presenter.sharedFiles = null;
    }

    public void onError(int errorCode, String message) {
        // The error path logs the code and message, and otherwise acts exactly like success.
        Log.e("il0", "emailPublicViewUrl errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.sharedFiles = null;
    }
}
