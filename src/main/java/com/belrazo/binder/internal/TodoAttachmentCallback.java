package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.util.Log;

public final class TodoAttachmentCallback implements Interactor.Callback<Void> {

    /**
     * The interactor to release once the request ends.
     */
    public final TodoProfileInteractorImpl interactor;

    public TodoAttachmentCallback(TodoProfileInteractorImpl todoProfileInteractorImpl) {
        this.interactor = todoProfileInteractorImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("il0", "createReferences(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // Cleanup runs on error as well as on success, so the interactor is released however the
        // request ends.
        this.interactor.cleanup();
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        Log.i("il0", "addTodoAttachments: success");
        this.interactor.cleanup();
    }
}
