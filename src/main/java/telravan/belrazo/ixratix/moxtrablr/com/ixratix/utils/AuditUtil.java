/*
 * Builds JSON request bodies for audit logging and posts them to the audit API. Every builder
 * returns a serialized array of up to four single-key objects in fixed order: old, new,
 * optional_params, then audit_log. The audit_log object carries the platform, device model, a
 * fixed app version, the local IP address and entity fields. The overloads differ in how the
 * entity fields, users and optional_params are filled. postLogAudit and postLogAuditKillApp send a
 * given body asynchronously with the caller's auth token.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3.ResponseLogCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3.AppKillCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuditUtil {

    public static final String CHAT_CREATED_NEW = "CHAT_CREATED_NEW";
    public static final String CHAT_LEFT_NEW = "CHAT_LEFT_NEW";
    public static final String CHAT_COVER_CHANGED_NEW = "CHAT_COVER_CHANGED_NEW";
    public static final String CHAT_NAME_CHANGED_NEW = "CHAT_NAME_CHANGED_NEW";
    public static final String MEMBER_ADDED_TO_CHAT_NEW = "MEMBER_ADDED_TO_CHAT_NEW";
    public static final String MEMBER_REMOVED_FROM_CHAT_NEW = "MEMBER_REMOVED_FROM_CHAT_NEW";
    public static final String CHAT_DELETED_NEW = "CHAT_DELETED_NEW";
    public static final String USER_PROFILE_PICTURE_CHANGED_NEW = "USER_PROFILE_PICTURE_CHANGED_NEW";
    public static final String USER_PROFILE_PICTURE_RESET_NEW = "USER_PROFILE_PICTURE_RESET_NEW";
    public static final String DIRECT_CHAT_INITIATED = "DIRECT_CHAT_INITIATED";
    public static final String USER_AVAILABILITY_STATUS_UPDATED_NEW = "USER_AVAILABILITY_STATUS_UPDATED_NEW";
    public static final String USER_AVAILABILITY_STATUS_AUTO_UPDATED_NEW = "USER_AVAILABILITY_STATUS_AUTO_UPDATED_NEW";
    public static final String USER_LOGGED_OUT_NEW = "USER_LOGGED_OUT_NEW";
    public static final String USER_LOGGED_IN_NEW = "USER_LOGGED_IN_NEW";
    public static final String CALL_JOINED = "CALL_JOINED";
    public static final String CALL_STARTED = "CALL_STARTED";
    public static final String CALL_ENDED = "CALL_ENDED";
    public static final String AUDIO_JOINED = "AUDIO_JOINED";
    public static final String VIDEO_STARTED = "VIDEO_STARTED";
    public static final String VIDEO_LEFT = "VIDEO_LEFT";
    public static final String SCREEN_SHARE_STARTED = "SCREEN_SHARE_STARTED";
    public static final String SCREEN_SHARE_ENDED = "SCREEN_SHARE_ENDED";
    public static final String AUDIO_LEFT = "AUDIO_LEFT";
    public static final String CALL_LEFT = "CALL_LEFT";
    public static final String CHANGE_INTERNAL_CHAT_USER_ROLE = "CHANGE_INTERNAL_CHAT_USER_ROLE";
    public static final String ONE_ONE_CHAT_CREATED = "ONE_ONE_CHAT_CREATED";
    public static final String TRIGGER_FOLLOW_UP = "TRIGGER_FOLLOW_UP";
    public static final String SCHEDULE_CALL_CREATED = "SCHEDULE_CALL_CREATED";
    public static final String SCHEDULE_CALL_UPDATED = "SCHEDULE_CALL_UPDATED";
    public static final String SCHEDULE_CALL_DELETED = "SCHEDULE_CALL_DELETED";
    public static final String SCHEDULE_CALL_STARTED = "SCHEDULE_CALL_STARTED";
    public static final String SCHEDULE_CALL_JOINED = "SCHEDULE_CALL_JOINED";
    public static final String FILE_SHARE_ENDED = "FILE_SHARE_ENDED";
    public static final String FILE_SHARE_STARTED = "FILE_SHARE_STARTED";
    /**
     * Returned as-is by postLogAuditKillApp. Nothing in this class assigns it, so it starts at 0
     * and changes only through code outside this class.
     */
    public static int appKill;

    /**
     * Produces a body with no entity data. The entity fields hold the literal string "null", not
     * JSON null, and optional_params is an empty object.
     */
    public static String getAuditBody() {
        JSONArray requestJSONArray = new JSONArray();
        try {
            JSONObject valueJO1 = new JSONObject();
            JSONObject jo1 = new JSONObject();
            valueJO1.put("old", jo1);
            requestJSONArray.put(valueJO1);
            JSONObject valueJO2 = new JSONObject();
            JSONObject jo2 = new JSONObject();
            valueJO2.put("new", jo2);
            requestJSONArray.put(valueJO2);
            JSONObject valueJO4 = new JSONObject();
            JSONObject jo4 = new JSONObject();
            valueJO4.put("optional_params", jo4);
            requestJSONArray.put(valueJO4);
            JSONArray customerJsonArray = new JSONArray();
            JSONObject valueJO5 = new JSONObject();
            JSONObject jo5 = new JSONObject();
            jo5.put("platform", "Android");
            jo5.put("browser", "NA");
            jo5.put("device_model", Build.MODEL);
            jo5.put("app_version", "5.38.8");
            // The local IP address is looked up on every build, so each body carries the address
            // current at that moment.
            jo5.put("ip_address", IpAddressFinder.getLocalIpAddress());
            jo5.put("entity_name", "null");
            jo5.put("entity_desc", "null");
            jo5.put("entity_value", "null");
            jo5.put("filter_used", new JSONObject());
            jo5.put("customers", customerJsonArray);
            // org.json removes a key when put receives a null value, so this body has no users key
            // at all.
            jo5.put("users", null);
            valueJO5.put("audit_log", jo5);
            requestJSONArray.put(valueJO5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestJSONArray.toString();
    }

    /**
     * enqueue returns before the request completes, so the value returned is appKill as it stood
     * at enqueue time, not an outcome of this request. The response goes to the new
     * AppKillCallback.
     */
    public static int postLogAuditKillApp(String authToken, String requestObject) {
        AppKillCallback callback = new AppKillCallback();
        ApiClientFactory.getAuditApiInterface(MEPAppConfig.getContext()).postAudit(authToken, requestObject).enqueue(callback);
        return appKill;
    }

    /**
     * The body is sent asynchronously, and its response is handled only by the new
     * ResponseLogCallback.
     */
    public static void postLogAudit(String authToken, String requestObject) {
        ResponseLogCallback callback = new ResponseLogCallback();
        ApiClientFactory.getAuditApiInterface(MEPAppConfig.getContext()).postAudit(authToken, requestObject).enqueue(callback);

    }

    /**
     * Entity fields come from the arguments: entity_desc and entity_value both get event, and
     * entity_id gets chatId. Because put with null removes the key, a null chatName, chatId, event
     * or remarks leaves that key out rather than writing "null".
     */
    public static String getAuditBody(String chatName, String chatId, String event, String remarks, List<String> users) {
        JSONArray requestJSONArray = new JSONArray();
        try {
            JSONObject valueJO1 = new JSONObject();
            JSONObject jo1 = new JSONObject();
            valueJO1.put("old", jo1);
            requestJSONArray.put(valueJO1);
            JSONObject valueJO2 = new JSONObject();
            JSONObject jo2 = new JSONObject();
            valueJO2.put("new", jo2);
            requestJSONArray.put(valueJO2);
            JSONObject valueJO4 = new JSONObject();
            JSONObject jo3 = new JSONObject();
            valueJO4.put("optional_params", jo3);
            requestJSONArray.put(valueJO4);
            JSONArray customerJsonArray = new JSONArray();
            JSONObject valueJO5 = new JSONObject();
            JSONObject jo4 = new JSONObject();
            jo4.put("platform", "Android");
            jo4.put("browser", "NA");
            jo4.put("device_model", Build.MODEL);
            jo4.put("app_version", "5.38.8");
            jo4.put("ip_address", IpAddressFinder.getLocalIpAddress());
            jo4.put("entity_name", chatName);
            jo4.put("entity_remarks", remarks);
            jo4.put("entity_id", chatId);
            jo4.put("entity_desc", event);
            jo4.put("entity_value", event);
            jo4.put("filter_used", new JSONObject());
            jo4.put("customers", customerJsonArray);
            // users is copied into a JSON array, for example ["u1","u2"]. A null list omits the
            // key, while an empty list writes [].
            if (users != null) {
                jo4.put("users", new JSONArray(users));
            }
            valueJO5.put("audit_log", jo4);
            requestJSONArray.put(valueJO5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJSONArray.toString();
    }

    /**
     * Builds the same body with remarks passed as null, so entity_remarks is omitted.
     */
    public static String getAuditBody(String chatName, String chatId, String event, List<String> users) {
        return getAuditBody(chatName, chatId, event, null, users);
    }

    /**
     * Unlike the other entity builders, this one writes the literal string "null" for each null
     * chatName, chatId or event. It always sets entity_remarks to "null" and takes entity_value
     * from extraData instead of event. For example, event "CALL_ENDED" with extraData null yields
     * entity_desc "CALL_ENDED" and entity_value "null".
     */
    public static String getAuditBody(String chatName, String chatId, String event, List<String> users, String extraData, String filterJson) {
        JSONArray requestJSONArray = new JSONArray();
        try {
            JSONObject valueJO1 = new JSONObject();
            JSONObject jo1 = new JSONObject();
            valueJO1.put("old", jo1);
            requestJSONArray.put(valueJO1);
            JSONObject valueJO2 = new JSONObject();
            JSONObject jo2 = new JSONObject();
            valueJO2.put("new", jo2);
            requestJSONArray.put(valueJO2);
            JSONObject valueJO4 = new JSONObject();
            JSONObject jo3 = new JSONObject();
            valueJO4.put("optional_params", jo3);
            requestJSONArray.put(valueJO4);
            JSONArray customerJsonArray = new JSONArray();
            JSONObject valueJO5 = new JSONObject();
            JSONObject jo4 = new JSONObject();
            jo4.put("platform", "Android");
            jo4.put("browser", "NA");
            jo4.put("device_model", Build.MODEL);
            jo4.put("app_version", "5.38.8");
            jo4.put("ip_address", IpAddressFinder.getLocalIpAddress());
            jo4.put("entity_name", chatName == null ? "null" : chatName);
            jo4.put("entity_remarks", "null");
            jo4.put("entity_id", chatId == null ? "null" : chatId);
            jo4.put("entity_desc", event == null ? "null" : event);
            jo4.put("entity_value", extraData == null ? "null" : extraData);
            // filterJson must be JSON object text. Malformed text makes the constructor throw
            // JSONException, which the catch prints. The returned array then holds only old, new
            // and optional_params, because audit_log is appended after this line.
            jo4.put("filter_used", filterJson == null ? new JSONObject() : new JSONObject(filterJson));
            jo4.put("customers", customerJsonArray);
            if (users != null) {
                jo4.put("users", new JSONArray(users));
            }
            valueJO5.put("audit_log", jo4);
            requestJSONArray.put(valueJO5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJSONArray.toString();
    }


    /**
     * Builds the same body with no session id and no extra data. The compiler rejects a call whose
     * fifth argument is a literal null as ambiguous, since it fits both this overload and the one
     * taking a user list.
     */
    public static String getAuditBody(String chatId, String action_id, String activity_Id, String uId, String binder_Id) {
        return getAuditBody(chatId, action_id, activity_Id, uId, null, binder_Id, null);
    }

    /**
     * The identifiers go into optional_params rather than the entity fields. optional_params holds
     * call_back_jo and, when binder_Id is non-empty, binder_type set to binder_Id. audit_log gets
     * empty-string entity fields, entity_remarks "null" and no users key.
     */
    public static String getAuditBody(String chatId, String action_id, String activity_Id, String uId, String namespace, String binder_Id, JSONObject extra_data){
        JSONArray requestJSONArray = new JSONArray();
        try {
            JSONObject valueJO1 = new JSONObject();
            JSONObject jo1 = new JSONObject();
            valueJO1.put("old", jo1);
            requestJSONArray.put(valueJO1);
            JSONObject valueJO2 = new JSONObject();
            JSONObject jo2 = new JSONObject();
            valueJO2.put("new", jo2);
            requestJSONArray.put(valueJO2);
            JSONObject valueJO4 = new JSONObject();
            JSONObject jo3 = new JSONObject();

            JSONObject data = new JSONObject();
            // TextUtils.isEmpty skips null and empty arguments, so only supplied ids appear. They
            // are renamed on the way: chatId to binder_id, activity_Id to feed_id, uId to org_id
            // and namespace to session_id. For example, chatId "c1" with everything else empty
            // gives {"binder_id":"c1","action":"audit"}.
            if (!TextUtils.isEmpty(chatId))
                data.put("binder_id", chatId);
            if (!TextUtils.isEmpty(action_id))
                data.put("action_id", action_id);
            if (!TextUtils.isEmpty(activity_Id))
                data.put("feed_id", activity_Id);
            if (!TextUtils.isEmpty(uId))
                data.put("org_id", uId);
            if (!TextUtils.isEmpty(namespace))
                data.put("session_id", namespace);
            if (extra_data != null)
                data.put("extra_data", extra_data);
            data.put("action", "audit");

            jo3.put("call_back_jo", data);
            if (!TextUtils.isEmpty(binder_Id)) {
                jo3.put("binder_type", binder_Id);
            }
            valueJO4.put("optional_params", jo3);
            requestJSONArray.put(valueJO4);
            JSONArray customerJsonArray = new JSONArray();
            JSONObject valueJO5 = new JSONObject();
            JSONObject jo4 = new JSONObject();
            jo4.put("platform", "Android");
            jo4.put("browser", "NA");
            jo4.put("device_model", Build.MODEL);
            jo4.put("app_version", "5.38.8");
            jo4.put("ip_address", IpAddressFinder.getLocalIpAddress());
            jo4.put("entity_name", "");
            jo4.put("entity_remarks", "null");
            jo4.put("entity_id", "");
            jo4.put("entity_desc", "");
            jo4.put("entity_value", "");
            jo4.put("filter_used", new JSONObject());
            jo4.put("customers", customerJsonArray);
            valueJO5.put("audit_log", jo4);
            requestJSONArray.put(valueJO5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestJSONArray.toString();
    }
}
