/*
 * When an initials update succeeds, it asks MyProfileInteractorImpl to download the initials and
 * hands the download to a DownloadLogListener2. On failure it only logs the code and description,
 * so no download follows.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.util.Log;

public final class UpdateUserInitialsCallback implements Interactor.Callback<Void> {

    public UpdateUserInitialsCallback(SignatureEditPresenterImpl signatureEditPresenterImpl) {
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("rt0", "updateUserInitials - onCompleted() called with: response = {}", response);
        MyProfileInteractorImpl.getInstance().downloadUserInitials(new DownloadLogListener2());
    }

    @Override
    public final void onError(int errorCode, String description) {
        Log.e("rt0", "updateUserInitials - onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), description);
    }
}
