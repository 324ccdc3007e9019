/*
 * Logs the outcome of removing a page editor under the LiveMeetManager tag. Success gives an info
 * line, and failure gives an error line with the code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class PageEditorRemoveCallback implements Interactor.Callback {
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        // The result object itself is not inspected; the log line only marks that the call
        // finished.
        Log.i("LiveMeetManager", "removePageEditor(), completed!");
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMessage) {
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        Log.e("LiveMeetManager", "removePageEditor(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
