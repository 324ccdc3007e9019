/*
 * Connects the incoming-call screen to call updates on the default EventBus and to the decline
 * action. initialize stores the call and registers for events, and cleanup must be called
 * afterwards to unregister. onViewCreate and onViewDestroy set and clear the view. Only UPDATE
 * events are forwarded to that view, as the updated call's state.
 */
package com.belrazo.binder.ui.call.uc;

import com.belrazo.binder.internal.CallSessionManager;
import com.belrazo.binder.internal.BinderCallSession;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.IncomingCallRejectCallback;
import com.belrazo.binder.internal.RejectCallCallback;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class IncomingCallPresenterImpl implements IncomingCallPresenter {
    /**
     * Null before onViewCreate and after onViewDestroy; events that arrive then are dropped.
     */
    public IncomingCallView view;
    public Call call;

    @Override
    public void initialize(Call call) {
        this.call = call;
        EventBus.getDefault().register(this);
    }

    @Override
    public void cleanup() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(PBXCallManager.CallEvent e) {
        if (e.getEventType() == PBXCallManager.CallEventType.UPDATE) {
            Log.i("IncomingCallPresenterImpl", "onCallUpdated");
            if (view != null) {
                view.onCallStateChanged(e.getCall().getCallState());
            }
        }
    }

    @Override
    public void onViewCreate(IncomingCallView view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void declineCall() {
        CallSessionManager.getInstance();
        IncomingCallRejectCallback callback = new IncomingCallRejectCallback(this);
        Log.i("ae", "rejectCall() called with: call = {}, apiCallback = {}", this.call, callback);
        // Writes DECLINED to the call log for the stored call; the result reaches
        // IncomingCallRejectCallback, which is built with this presenter, through
        // RejectCallCallback.
        BinderCallSession.updateCallLog(this.call, CallState.DECLINED, new RejectCallCallback(callback));
    }
}
