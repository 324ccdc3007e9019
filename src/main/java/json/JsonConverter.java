package json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Turns a map of values (an entity's toMap()) into the Gson JSON object a request sends as its body.
 */
public final class JsonConverter {
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static JsonObject toJsonObject(Map<?, ?> values) {
        return GSON.toJsonTree(values).getAsJsonObject();
    }
}
