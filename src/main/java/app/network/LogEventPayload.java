/*
 * Packs device details and collected log entries into one JSON request body and pairs it with a
 * signature built from the send time and the device name. buildRequest returns that pair, or
 * returns null when building the JSON fails.
 */
package app.network;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.rating.DigestUtils;
import fs.Intrinsics;
import hs.a_2;
import kotlin.Pair;
import wj.Codec;

public final class LogEventPayload {

    // Payload fields

    public static final Codec codec = new Codec(14);
    public String market;
    public String platform;
    public long sendTime;
    public String deviceName;
    public String deviceUniqueId;
    
    public ArrayList logEventContents;

    public final Pair buildRequest() throws NoSuchAlgorithmException {
        // logEventContents must be set before the call; a null list throws NullPointerException at
        // size(), and the catch below does not handle that.
        final ArrayList list = this.logEventContents;
        final String deviceName = this.deviceName;
        try {
            final long sendTime = this.sendTime;
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceUniqueId", this.deviceUniqueId);
            jsonObject.put("market", this.market);
            jsonObject.put("platform", this.platform);
            jsonObject.put("sendTime", sendTime);
            final JSONArray jsonArray = new JSONArray();
            final int size = list.size();
            // Entries are copied in list order, and each element goes into the array as it is.
            for (int i = 0; i < size; ++i) {
                jsonArray.put(list.get(i));
            }
            jsonObject.put("logEventContents", jsonArray);
            final String body = jsonObject.toString();
            Intrinsics.e(body, "toString(...)");
            // Example: sendTime 1700 and deviceName "dev1" give the signed input "1700_dev1"; a
            // null deviceName becomes the text "null" through concatenation.
            final String signature = DigestUtils.sign(sendTime + "_" + deviceName);
            return new Pair(body, signature);
        }
        catch (JSONException ex) {
            a_2.z(this);
            ex.toString();
            return null;
        }
    }
}
