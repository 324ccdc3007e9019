/*
 * Dispatches user events from a binder SDK subscription to the profile interactor. A successful
 * response carries a list under "event", and for each entry the notification matching its "name"
 * runs, in list order. Names that match no case are skipped. onExecute does nothing, so only
 * onResponse acts on the data.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileMeetRoomCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserUpdateListener implements MxBinderSdk.OnSubscribeListener {
    public final MyProfileInteractorImpl interactor;

    public UserUpdateListener(MyProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onExecute(JsonResponse response, String requestId) {

    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        MyProfileInteractorImpl myProfileInteractorImpl = interactor;
        if (response == null) {
            Log.w("MyProfileInteractorImpl", "handleUserUpdated(), no response content!");
            return;
        }
        if (!response.isRequestSuccess()) {
            return;
        }
        JsonResponseData responseData = response.getDatas();
        if (responseData == null) {
            return;
        }
        List<JsonResponseData> events = responseData.datasWithKey("event");
        if (events == null) {
            return;
        }
        Iterator<JsonResponseData> mitr = events.iterator();
        while (mitr.hasNext()) {
            JsonResponseData eventData = mitr.next();
            String strEvent = eventData.stringValueWithKey("name");
            if ("EMAIL_VERIFY_CHANGED".equals(strEvent)) {
                // Listeners are notified only when is_verified is true; a false value is dropped
                // without telling anyone.
                boolean bVerified = eventData.boolValueWithKey("is_verified");
                if (bVerified) {
                    myProfileInteractorImpl.notifyEmailVerified();
                }
                continue;
            }
            if ("USER_LOCAL_UPDATED".equals(strEvent)) {
                myProfileInteractorImpl.notifyProfileUpdated();
                continue;
            }
            // Only listeners depend on is_successed; the pending callbacks below complete either
            // way, so waiters are released even when the org change did not succeed.
            if ("SUBCRIBE_ORG_CHANGED".equals(strEvent)) {
                if (eventData.boolValueWithKey("is_successed")) {
                    // The callbacks are walked under the interactor's lock, and the size is read
                    // once, so a callback must not add or remove listeners.
                    synchronized (myProfileInteractorImpl) {
                        ArrayList callbacks = myProfileInteractorImpl.callbacks;
                        int size = callbacks.size();
                        for (int i = 0; i < size; i++) {
                            ((MyProfileInteractor.OnMyProfileCallback) callbacks.get(i)).onUserOrgUpdated();
                        }
                    }
                }
                if (myProfileInteractorImpl.pendingList.size() > 0) {
                    ArrayList pending = myProfileInteractorImpl.pendingList;
                    int size = pending.size();
                    for (int i = 0; i < size; i++) {
                        Interactor.Callback _call = (Interactor.Callback) pending.get(i);
                        if (_call != null) {
                            _call.onCompleted(null);
                        }
                    }
                    // The list is cleared only after the loop, so each waiting callback is
                    // completed once for this event; entries added during the loop are not called
                    // and are cleared too.
                    myProfileInteractorImpl.pendingList.clear();
                }
                continue;
            }
            if ("USER_PERSONAL_MEET_ROOM_UPDATED".equals(strEvent)) {
                // The personal room is resubscribed by unsubscribing its session key and
                // subscribing again with a new MyProfileMeetRoomCallback; if there is no personal
                // room, nothing happens.
                UserBinder userBinder = myProfileInteractorImpl.getPersonalRoom();
                if (userBinder != null) {
                    String key = userBinder.getSessionKey();
                    myProfileInteractorImpl.unsubscribeMeetRoom(key);
                    key = userBinder.getSessionKey();
                    MyProfileMeetRoomCallback cback = new MyProfileMeetRoomCallback(myProfileInteractorImpl);
                    myProfileInteractorImpl.subscribeMeetRoom(key, cback);
                }
                continue;
            }
            if ("USER_UPGRADING".equals(strEvent)) {
                myProfileInteractorImpl.notifyUserUpgrading();
                continue;
            }
            if ("USER_UPGRADE_COMPLETE".equals(strEvent)) {
                myProfileInteractorImpl.notifyUserUpgradeCompleted();
                continue;
            }
            // ORG_UPTODATE is the last name checked, and any other name moves on to the next
            // event.
            if (!"ORG_UPTODATE".equals(strEvent)) continue;
            myProfileInteractorImpl.notifyOrgUpToDate();
        }
    }
}
