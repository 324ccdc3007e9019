/*
 * Relays pushed meeting events to the interactor's callback. On a successful push, onResponse
 * reads two lists. In "rosters", each ADD or DELETE entry becomes a SessionRoster reported as a
 * user entering or leaving. In "event", three exact names map to the not-joined, meet-ended and
 * declined callbacks. onExecute ignores the initial subscribe result, and non-success pushes,
 * unknown operations and unknown event names are dropped.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;

public final class MeetStatusSubscribeListener
        implements MxBinderSdk.OnSubscribeListener {
    /**
     * Provides the binderSdk and binder used to build each roster, and the callback that receives
     * events. That callback is checked for null before every call.
     */
    public final MeetStatusInteractorImpl interactor;

    public MeetStatusSubscribeListener(MeetStatusInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onExecute(JsonResponse response, String requestId) {
        // Intentionally blank
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == ResponseCodeType.SUCCESS) {
            JsonResponseData dtObj = response.getDatas();
            if (dtObj != null) {
                List<JsonResponseData> rosters = dtObj
                        .datasWithKey("rosters");
                if (rosters != null) {
                    for (JsonResponseData roster : rosters) {
                        String rosterId = roster.stringValueWithKey("id");
                        String operation = roster.stringValueWithKey("operation");
                        // Each roster is built from the binder's id and the entry id before the
                        // operation is checked.
                        SessionRoster sessionRoster = new SessionRoster(this.interactor.binderSdk, this.interactor.binder.getBinderId(), rosterId);
                        // Only ADD and DELETE are reported; a null callback suppresses both.
                        if ("ADD".equals(operation)) {
                            if (this.interactor.callback != null) {
                                this.interactor.callback.onUserRosterEnter(sessionRoster);
                            }
                        } else if ("DELETE".equals(operation) && this.interactor.callback != null) {
                            this.interactor.callback.onUserRosterLeft(sessionRoster);
                        }
                    }
                }

                // Rosters are handled before events, so in a push carrying both, the enter and
                // leave callbacks fire before any status callback.
                List<JsonResponseData> statusEvents = dtObj
                        .datasWithKey("event");
                if (statusEvents != null) {
                    for (JsonResponseData statusEvent : statusEvents) {
                        String statusEventName = statusEvent.stringValueWithKey("name");
                        // Names are matched exactly and anything else is ignored. Several events
                        // in one push each fire their callback, in list order.
                        if ("MEET_STATUS_USER_NOT_JOINED".equals(statusEventName)) {
                            if (this.interactor.callback != null) {
                                this.interactor.callback.onUserNotJoin();
                            }
                        } else if ("MEET_ENDED".equals(statusEventName)) {
                            if (this.interactor.callback != null) {
                                this.interactor.callback.onMeetEnded();
                            }
                        } else if ("MEET_STATUS_USER_DID_DECLINED".equals(statusEventName)) {
                            if (this.interactor.callback != null) {
                                this.interactor.callback.onUserDeclined();
                            }
                        }
                    }
                }
            }
        }
    }
}
