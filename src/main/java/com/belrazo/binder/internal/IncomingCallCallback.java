/*
 * Forwards a handled incoming call to the presenter's callsListener as a one-element list. On
 * error the failure is logged, and the call is still forwarded, but only while its state is
 * RINGING. Both paths check callsListener for null, so with no listener the result is dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.util.Arrays;

public final class IncomingCallCallback implements Interactor.Callback<Void> {
        public final CallSessionManager presenter;
        public final Call call;

        public IncomingCallCallback(CallSessionManager ref, Call call) {
            this.presenter = ref;
            this.call = call;
        }

        @Override
        public void onCompleted(Void aVoid) {
            Log.i("ae", "handleIncomingCall: completed");
            if (presenter.callsListener != null) {
                presenter.callsListener.onCallsReceived(Arrays.asList(call));
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            Log.e("ae", "handleIncomingCall: errorCode={}, message={}", errorCode, message);
            if (call.getCallState() == CallState.RINGING) {
                // Still ringing, so the listener is notified despite the error.
                Log.i("ae", "handleIncomingCall: already in ring");
                if (presenter.callsListener != null) {
                    presenter.callsListener.onCallsReceived(Arrays.asList(call));
                }
            }
        }
    }
