/*
 * Turns a group-capabilities JSON response into entries of a caller-supplied HashMap, then reports
 * through a BinderTagsCallback. On success, flags from the group_cap object are stored as booleans
 * and three privilege values are wrapped in BinderMemberPrivileges. A tags JSON string is parsed
 * into a map of strings. The same map instance goes to onCompleted, so entries added here sit
 * beside anything the caller put in first. A non-success response goes to onError with the
 * response's code and description.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.text.StringChecks;

public final class GroupCapResponseHandler implements MxBinderSdk.OnResponseListener {

    // 返回值
    public final HashMap capabilities;

    // 回调接口
    public final BinderTagsCallback callback;

    public GroupCapResponseHandler(HashMap capabilities, BinderTagsCallback callback) {
        this.capabilities = capabilities;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(JsonResponse response, String cbId) {

        Log.i("g9", "onResponse: response={}", response);

        // A success response whose data or group_cap is missing still calls onCompleted, with the
        // map unchanged.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                JsonResponseData groupCap = datas.dataWithKey("group_cap");
                if (groupCap != null) {
                    capabilities.put("has_branding", groupCap.boolValueWithKey("has_branding"));
                    capabilities.put("has_board_owner_delegate", groupCap.boolValueWithKey("has_board_owner_delegate"));
                    capabilities.put("is_board_delegate_option_enabled", groupCap.boolValueWithKey("is_board_delegate_option_enabled"));
                    capabilities.put("hide_belrazo_logo", groupCap.boolValueWithKey("hide_belrazo_logo"));
                    capabilities.put("has_sip", groupCap.boolValueWithKey("has_sip"));
                    capabilities.put("board_owner_privileges", new BinderMemberPrivileges(groupCap.longValueWithKey("board_owner_privileges")));
                    capabilities.put("board_editor_privileges", new BinderMemberPrivileges(groupCap.longValueWithKey("board_editor_privileges")));
                    capabilities.put("board_viewer_privileges", new BinderMemberPrivileges(groupCap.longValueWithKey("board_viewer_privileges")));

                    String tagsJsonStr = groupCap.stringValueWithKey("tags");
                    // An empty or missing tags string skips parsing and leaves any tags entry
                    // already in the map as it was.
                    if (!StringChecks.isEmpty(tagsJsonStr)) {
                        try {
                            HashMap<String, String> tags = new HashMap<>();
                            JSONObject tagsJson = new JSONObject(tagsJsonStr);
                            Iterator<String> keys = tagsJson.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // optString stores each value as text, so a number such as 5
                                // becomes "5".
                                tags.put(key, tagsJson.optString(key));
                            }
                            // An object with no keys, such as {}, adds no tags entry.
                            if (!tags.isEmpty()) {
                                capabilities.put("tags", tags);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.callback.onCompleted(capabilities);
        } else {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
