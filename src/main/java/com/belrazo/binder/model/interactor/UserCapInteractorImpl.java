/*
 * Fetches capability limits from the server and serves them from memory. fetchUserCap asks for the
 * signed-in user's caps, and fetchSessionOwnerCap asks for the caps of a meeting's owner; each
 * sends its request through the binder SDK with a listener built from this object and the
 * callback. handleUserCapResponse copies the user_cap fields into whichever map it is given.
 * getValue reads values back, using capsForType1 for board type 1 and capsForOtherTypes otherwise.
 * A single shared instance is created lazily by getInstance.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.text.StringChecks;

public class UserCapInteractorImpl implements UserCapInteractor {
    /**
     * Created lazily; getInstance checks it again inside the class lock, so two first callers
     * cannot both construct one.
     */
    public static UserCapInteractorImpl instance = null;

    /**
     * Caps read by getValue when boardType is 1.
     */
    public final HashMap<String, Long> capsForType1 = new HashMap<>();
    /**
     * Caps read by getValue for every board type other than 1.
     */
    public final HashMap<String, Long> capsForOtherTypes = new HashMap<>();
    public final MxBinderSdk binderSdk;

    public static UserCapInteractor getInstance() {
        if (instance == null) {
            synchronized (UserCapInteractorImpl.class) {
                if (instance == null) {
                    instance = new UserCapInteractorImpl();
                }
            }
        }

        return instance;
    }

    public UserCapInteractorImpl() { this.binderSdk = SdkFactory.getBinderSdk(); }

    /**
     * response must not be null, since it is read before any check.
     */
    public void handleUserCapResponse(JsonResponse response, Map<String, Long> userCaps, Interactor.Callback<Void> cb) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData respData = response.getDatas();
            if (respData != null) {
                // Only the user_cap object is read; when it is absent, the map is left untouched
                // but cb still gets onCompleted.
                JsonResponseData data = respData.dataWithKey("user_cap");
                if (data != null) {
                    // put overwrites existing keys and keeps any others, so each response merges
                    // into the map rather than replacing it.
                    userCaps.put("board_history_max", data.longValueWithKey("board_history_max"));
                    boolean allowVoip = data.boolValueWithKey("allow_meet_voip");
                    // Boolean caps are stored as 1L or 0L so that one Long map holds every cap;
                    // e.g. allow_meet_voip true reads back as 1 from getValue.
                    userCaps.put("allow_meet_voip", allowVoip ? 1L : 0L);
                    userCaps.put("allow_meet_telephony", data.boolValueWithKey("allow_meet_telephony") ? 1L : 0L);
                    userCaps.put("team_members_max", data.longValueWithKey("team_members_max"));
                    userCaps.put("user_boards_max", data.longValueWithKey("user_boards_max"));
                    userCaps.put("board_users_max", data.longValueWithKey("board_users_max"));
                    userCaps.put("board_pages_max", data.longValueWithKey("board_pages_max"));
                    userCaps.put("session_users_max", data.longValueWithKey("session_users_max"));
                    userCaps.put("user_cloud_max", data.longValueWithKey("user_cloud_max"));
                    userCaps.put("monthly_upload_max", data.longValueWithKey("monthly_upload_max"));
                    userCaps.put("monthly_upload_current", data.longValueWithKey("monthly_upload_current"));
                    userCaps.put("monthly_upload_time_left", data.longValueWithKey("monthly_upload_time_left"));
                    userCaps.put("client_max_body_size", data.longValueWithKey("client_max_body_size"));
                    userCaps.put("meet_duration_max", data.longValueWithKey("meet_duration_max"));
                    userCaps.put("allow_meet_recording", data.boolValueWithKey("allow_meet_recording") ? 1L : 0L);
                    userCaps.put("user_agent_max", data.longValueWithKey("user_agent_max"));
                    userCaps.put("require_domain_suffix", data.boolValueWithKey("require_domain_suffix") ? 1L : 0L);
                    userCaps.put("group_boards_max", data.longValueWithKey("group_boards_max"));
                }
            }

            if (cb != null) {
                // Success passes null, because the results live in the map rather than in the
                // callback.
                cb.onCompleted(null);
            }

            return;
        }

        if (cb != null) {
            cb.onError(response.getErrorCode(), response.getErrorDescription());
        }

    }

    @Override
    public void fetchUserCap(Interactor.Callback<Void> cb) {
        JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("GET_USER_CAP");
        // The object id is the SDK's current user id.
        reqObj.setObjectId(this.binderSdk.getUserId());
        Log.i("UserCapInteractorImpl", "fetchUserCap(), req={}", reqObj);
        this.binderSdk.sendRequest(reqObj, new UserCapResponseListener(this, cb));
    }

    @Override
    public void fetchSessionOwnerCap(String sessionKey, Interactor.Callback<Void> cb) {
        // An empty session key only logs a warning, and cb is not called.
        if (StringChecks.isEmpty(sessionKey)) {
            Log.w("UserCapInteractorImpl", "fetchSessionOwnerCap(), <sessionKey> cannot be empty!");
        } else {
            JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("GET_MEET_OWNER_USER_CAP");
            JsonRequestHelper.addRequestData(this.binderSdk, reqObj, "session_key", sessionKey);
            Log.i("UserCapInteractorImpl", "fetchSessionOwnerCap(), req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new UserCapResponseListener2(this, cb));
        }
    }

    @Override
    public long getValue(int boardType, String key, long defaultValue) {
        // Every board type other than 1 shares one map, so types 0 and 2 read the same values.
        HashMap caps = boardType == 1 ? this.capsForType1 : this.capsForOtherTypes;
        Long res = (Long) caps.get(key);
        // A missing key gives defaultValue; e.g. getValue(1, "team_members_max", 5) returns 5
        // until that key is in capsForType1.
        return res == null ? defaultValue : res;
    }
}
