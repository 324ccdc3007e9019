/*
 * Fills a caller-supplied map with capability flags, privilege masks and optional tags read from
 * the group_cap object of a SUCCESS response. The same map is then handed to onCompleted. Failures
 * pass the error code and description to onError, and the map is left unchanged.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.text.StringChecks;

public final class OwnerCapListener implements MxBinderSdk.OnResponseListener {
    /**
     * Owned by the caller and filled in place. Entries put earlier and not overwritten here stay
     * and are returned as well.
     */
    public final HashMap ownerCaps;

    public final Interactor.Callback callback;

    public OwnerCapListener(HashMap hashMap, Interactor.Callback callback) {
        this.ownerCaps = hashMap;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String str) {
        Log.i("BinderInteractorImpl", "fetchOwnerCap: onResponse response = {}", jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                // Fields are filled only when group_cap is present. A missing datas or group_cap
                // still reports success with the map as it was.
                JsonResponseData dataWithKey = datas.dataWithKey("group_cap");
                if (dataWithKey != null) {
                    this.ownerCaps.put("has_branding", Boolean.valueOf(dataWithKey.boolValueWithKey("has_branding")));
                    this.ownerCaps.put("has_board_owner_delegate", Boolean.valueOf(dataWithKey.boolValueWithKey("has_board_owner_delegate")));
                    this.ownerCaps.put("is_board_delegate_option_enabled", Boolean.valueOf(dataWithKey.boolValueWithKey("is_board_delegate_option_enabled")));
                    this.ownerCaps.put("hide_belrazo_logo", Boolean.valueOf(dataWithKey.boolValueWithKey("hide_belrazo_logo")));
                    this.ownerCaps.put("has_sip", Boolean.valueOf(dataWithKey.boolValueWithKey("has_sip")));
                    // Each privilege value is read as a long and wrapped in its own
                    // BinderMemberPrivileges under a separate key.
                    this.ownerCaps.put("board_owner_privileges", new BinderMemberPrivileges(dataWithKey.longValueWithKey("board_owner_privileges")));
                    this.ownerCaps.put("board_editor_privileges", new BinderMemberPrivileges(dataWithKey.longValueWithKey("board_editor_privileges")));
                    this.ownerCaps.put("board_viewer_privileges", new BinderMemberPrivileges(dataWithKey.longValueWithKey("board_viewer_privileges")));
                    // The requestId parameter is reused to hold the tags text, which is parsed as
                    // a JSON object.
                    str = dataWithKey.stringValueWithKey("tags");
                    if (!StringChecks.isEmpty(str)) {
                        try {
                            HashMap hashMap = new HashMap();
                            JSONObject jSONObject = new JSONObject(str);
                            Iterator keys = jSONObject.keys();
                            while (keys.hasNext()) {
                                String str2 = (String) keys.next();
                                // optString stores every value as text, so {"a":1} puts the entry
                                // a -> "1" into the tags map.
                                hashMap.put(str2, jSONObject.optString(str2));
                            }
                            // An empty object adds no tags key, so any tags entry already in the
                            // map stays.
                            if (!hashMap.isEmpty()) {
                                this.ownerCaps.put("tags", hashMap);
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed. The flags already put stay, and
                            // success is still reported below.
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reached on every SUCCESS, whether or not group_cap or tags were found.
            if (this.callback != null) {
                this.callback.onCompleted(this.ownerCaps);
            }
        } else if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
