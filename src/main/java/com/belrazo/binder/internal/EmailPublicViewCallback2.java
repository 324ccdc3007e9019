/*
 * Callback for the files presenter's email-public-view request. Whether the request completes or
 * fails, it empties the owner's email folder, file and page collections, so neither outcome leaves
 * them filled. A failure also logs the error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class EmailPublicViewCallback2 implements Interactor.Callback {
    public final BinderFilesPresenter owner;

	public EmailPublicViewCallback2(BinderFilesPresenter binderFilesPresenter) {
        this.owner = binderFilesPresenter;
    }

	@Override
    public void onCompleted(Object object) {
        Log.d("ju", "emailPublicViewUrl onCompleted");
        this.owner.emailFolders.clear();
        this.owner.emailFiles.clear();
        this.owner.emailPages.clear();
    }

	@Override
    public void onError(int errorCode, String message) {
        this.owner.emailFolders.clear();
        this.owner.emailFiles.clear();
        this.owner.emailPages.clear();
        Log.e("ju", "emailPublicViewUrl errorCode = {}, message = {}", errorCode, message);
    }
}
