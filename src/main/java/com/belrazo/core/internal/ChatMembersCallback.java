/*
 * Interactor callback that only logs how a call ended. The completed result is ignored, and an
 * error's code and message are written to the error log with nothing more done.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ChatMembersCallback implements Interactor.Callback {
    public ChatMembersCallback() {
    }

    @Override
    public void onCompleted(Object list) {
        Log.e("CorePagerPresenterImpl", "subscribeSubFolders: completed!");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("CorePagerPresenterImpl", "subscribeSubFolders: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
