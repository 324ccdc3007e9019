/*
 * Receives the retrieved meet binder and looks up its owner. When there is one, it alerts on the
 * application context with the concurrent-meet message filled in with the owner's name. A null
 * binder or owner produces no alert, and retrieval errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.util.Log;

/**
 * Shows a concurrent-meet alert naming the owner of the retrieved meet binder.
 */
public final class ReceivedCallCheckCallback implements Interactor.Callback {
    @Override
    public void onCompleted(Object data) {
        // Unchecked cast; data of any other type would throw ClassCastException here.
        UserBinder group = (UserBinder) data;
        if (group != null) {
            UserObject owner = group.getOwner();
            if (owner != null) {
                Log.i("LiveMeetManager", "checkReceivedCall: received normal call");
                MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                        ApplicationDelegate.getString(R.string.Concurrent_Meet_Tip, owner.getName()), null);
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("LiveMeetManager", "retrieveMeetBinder: errorCode={}, message={}", errorCode, message);
    }
}
