package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.util.Log;

public final class UpdatePageCommentCallback implements Interactor.Callback {
    public final PageProfileInteractorImpl interactor;

    public UpdatePageCommentCallback(PageProfileInteractorImpl pageProfileInteractorImpl) {
        this.interactor = pageProfileInteractorImpl;
    }

    @Override
    public final void onCompleted(Object object) {
        Log.i("vj", "PAGE updateComment(), completed.");
        // The interactor is cleaned up on both success and error, so every update releases it
        // however it ends.
        this.interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "PAGE updateComment(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        this.interactor.cleanup();
    }
}
