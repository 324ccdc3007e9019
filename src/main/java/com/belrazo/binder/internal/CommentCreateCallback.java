/*
 * Logs the outcome of creating a page comment. Completion writes a fixed info line and ignores the
 * returned comment. An error logs its code and message at error level. Nothing else is changed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CommentCreateCallback implements Interactor.Callback<BinderComment> {
    public CommentCreateCallback() {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(BinderComment binderComment) {
        Log.i("gn0", "PAGE createComment(), completed.");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("gn0", "PAGE createComment(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
