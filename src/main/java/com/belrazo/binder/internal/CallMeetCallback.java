/*
 * Handles the result of a meet query for an outgoing phone call. On success it writes a call log
 * for the meet's binder unless the session manager cancels the call. On failure it passes the
 * error to the caller and then leaves or ends the live meet. The logged peer address is a SIP URI
 * built from the dialed digits and the gateway address in the user's SIP configuration, with a
 * quoted display name when one is known. The call log result goes to a CreateCallLogCallback that
 * holds this object and the binder.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.ui.call.uc.SipConfig;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import app.text.StringChecks;

public final class CallMeetCallback implements Interactor.Callback {
    public final CallSessionManager presenter;
    public final ApiCallback<Void> callback;
    public final String meetId;
    public final String phoneNumber;
    public final UserObject user;

    public CallMeetCallback(CallSessionManager presenter, ApiCallback<Void> callback, String meetId, String phoneNumber, UserObject user) {

        this.presenter = presenter;
        this.callback = callback;
        this.meetId = meetId;
        this.phoneNumber = phoneNumber;
        this.user = user;
    }

    @Override
    public final void onCompleted(Object object) {
        UserBinder binder = (UserBinder)object;
        Log.i("ae", "queryMeet: completed");
        // When tryCancelCall returns true, the method stops here and no call log is created.
        if (presenter.tryCancelCall(callback, null))
            return;
        // With no call log interactor, the success path ends here.
        if (presenter.userCallLogsInteractor != null) {
            UserCallLogsInteractor.CallLogParam param = new UserCallLogsInteractor.CallLogParam();
            param.callStatus = 100;
            param.callType = 10;
            param.clientType = 10;
            param.meetId = meetId;
            param.meetBinderId = binder.getBinderId();
            SipConfig sipConfig = SipConfig.build(MyProfileInteractorImpl.getInstance().getSIPConfiguration());
            Log.i("ae", "makeUserCallLog: sip address={}", param.peerSipAddress);
            // phoneNumber must be non-null. Every character except digits, *, # and + is removed,
            // so "+1 (555) 010-2000" becomes "+15550102000".
            String dialString = phoneNumber.replaceAll("[^0-9*#+]", "");
            Log.i("ae", "makeUserCallLog: dialString={}", dialString);
            if (user != null) {
                // The display name is the first name if it is non-empty, otherwise the last name,
                // otherwise there is none. For example, first name X and digits 123 give "X"
                // <sip:123@gateway>, while no name gives <sip:123@gateway>.
                if (!StringChecks.isEmpty(user.getFirstName())) {
                    param.peerSipAddress = "\"" + user.getFirstName() + "\" <sip:" + dialString + "@" + sipConfig.getSipGtwyAddr() + ">";
                } else if (!StringChecks.isEmpty(user.getLastName())) {
                    param.peerSipAddress = "\"" + user.getLastName() + "\" <sip:" + dialString + "@" + sipConfig.getSipGtwyAddr() + ">";
                } else {
                    param.peerSipAddress = "<sip:" + dialString + "@" + sipConfig.getSipGtwyAddr() + ">";
                }
            } else {
                param.peerSipAddress = "<sip:" + dialString + "@" + sipConfig.getSipGtwyAddr() + ">";
            }
            presenter.userCallLogsInteractor.createCallLog(param, new CreateCallLogCallback(CallMeetCallback.this, binder));
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.i("ae", "queryMeet: error with errorCode = {}, errorMessage = {}.", errorCode, message);
        // The caller gets the error code and message unchanged before the meet is left or ended.
        callback.onError(errorCode, message);
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }

}
