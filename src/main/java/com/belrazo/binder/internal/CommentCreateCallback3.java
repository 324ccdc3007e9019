/*
 * Logs the outcome of creating a page comment, and notifies no view or presenter on success or on
 * error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CommentCreateCallback3 implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        // The result must be a BinderComment, because any other type makes this cast throw.
        BinderComment comment = (BinderComment) result;
        Log.i("xg0", "PAGE createComment(), completed.");
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        Log.e("xg0", "PAGE createComment(), errorCode={}, message={}", errorCode, errMsg);
    }

}
