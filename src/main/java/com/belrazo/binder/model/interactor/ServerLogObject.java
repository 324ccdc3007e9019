package com.belrazo.binder.model.interactor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of a meet's server log (LiveSessionInteractorImpl.sendServerLog): its text is the JSON
 * object of the tag, the message and the time it was made, which POST_LOG sends as "message".
 */
public final class ServerLogObject {
    public final String tag;
    public final String message;
    public final long timestamp = System.currentTimeMillis();

    public ServerLogObject(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("tag", tag).put("message", message).put("timestamp", timestamp).toString();
        } catch (JSONException e) {
            return tag + ": " + message;
        }
    }
}
