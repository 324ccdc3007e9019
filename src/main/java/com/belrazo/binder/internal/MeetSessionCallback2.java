package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

public final class MeetSessionCallback2 implements Interactor.Callback {
    public final ApiCallback callback;
    public final Call call;
    public final CallSessionManager owner;

    public MeetSessionCallback2(CallSessionManager callSessionManager, ApiCallback apiCallback, Call call) {
        this.owner = callSessionManager;
        this.callback = apiCallback;
        this.call = call;
    }

    @Override
    public final void onCompleted(Object object) {
        UserBinder binder = (UserBinder) object;
        Log.i("ae", "queryMeet: completed");
        // If tryCancelCall returns true (the call was canceled), no session is created or stored, and the callback
        // gets no completion here.
        if (this.owner.tryCancelCall(this.callback, null)) {
            return;
        }
        MeetSessionImpl meetSession = new MeetSessionImpl(binder);
        // The new session becomes the manager's current session before the caller is notified, so
        // the callback can read it.
        this.owner.lastCallSession = new BinderCallSession(this.call, meetSession);
        this.callback.onCompleted(this.owner.lastCallSession);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.i("ae", "makeCallSession error with errorCode = {}, errorMessage = {}.", Integer.valueOf(errorCode), message);
        // Raw error codes are passed on without SDK conversion, and the error is logged only at
        // info level.
        this.callback.onError(errorCode, message);
    }
}
