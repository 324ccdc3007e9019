/*
 * Logs the outcome of a page editor request, the completion on success or the error code and
 * message on failure. It has no other effect.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class PageEditorRequestCallback implements Interactor.Callback {
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        ArrayList list = LiveMeetManager.ignoreViewNames;
        Log.i("LiveMeetManager", "requestPageEditor(), completed!");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        ArrayList list = LiveMeetManager.ignoreViewNames;
        Log.e("LiveMeetManager", "requestPageEditor(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
