package com.belrazo.binder.ui.call.uc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's SIP settings, read from the SIP configuration JSON of the profile: the gateway
 * address calls are dialled through and the voicemail number.
 */
public class SipConfig {

    private String sipGtwyAddr;
    private String sipVoiceMail;

    /**
     * Null when json is empty or not JSON.
     */
    public static SipConfig build(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            SipConfig config = new SipConfig();
            config.sipGtwyAddr = o.optString("SipGtwyAddr");
            config.sipVoiceMail = o.optString("SipVoicemail");
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSipGtwyAddr() {
        return sipGtwyAddr;
    }

    public String getSipVoiceMail() {
        return sipVoiceMail;
    }

    @Override
    public String toString() {
        return "SipConfig{gateway=" + sipGtwyAddr + ", voicemail=" + sipVoiceMail + "}";
    }
}
