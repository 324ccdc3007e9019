/*
 * Handles the result of a page comment update by logging it alone. Neither outcome is passed on or
 * shown to the user.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CommentUpdateCallback4 implements Interactor.Callback {
    @Override
    public void onError(int errCode, String msg) {
        Log.e("xg0", "PAGE updateComment(), errorCode={}, message={}", Integer.valueOf(errCode), msg);
    }

    @Override
    public void onCompleted(Object data) {
        Log.i("xg0", "PAGE updateComment(), completed.");
    }
}
