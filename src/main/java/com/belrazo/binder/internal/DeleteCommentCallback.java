/*
 * Releases the page-profile interactor once a comment deletion finishes. Cleanup happens on both
 * success and failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.util.Log;

public final class DeleteCommentCallback implements Interactor.Callback {

    public final PageProfileInteractorImpl interactor;

    public DeleteCommentCallback(PageProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCompleted(Object result) {
        Log.i("vj", "PAGE deleteComment(), completed.");
        // The interactor is released on both paths, so it never outlives a delete request whatever
        // the outcome.
        interactor.cleanup();
    }

    @Override
    public void onError(int code, String errorMessage) {
        Log.e("vj", "PAGE deleteComment(), errorCode={}, message={}", code, errorMessage);
        interactor.cleanup();
    }
}
