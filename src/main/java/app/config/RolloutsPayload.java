package app.config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetched config values with the rollouts that set them and the template version.
 */
public class RolloutsPayload {
    public final JSONObject configs;
    public final JSONArray rollouts;
    public final long templateVersion;

    public RolloutsPayload(JSONObject configs, JSONArray rollouts, long templateVersion) {
        this.configs = configs;
        this.rollouts = rollouts;
        this.templateVersion = templateVersion;
    }
}
