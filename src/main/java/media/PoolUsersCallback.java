package media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a media item configuration.
 */
public class PoolUsersCallback {
    public final int kind;
    public final Map<String, String> values = new LinkedHashMap<>();

    public PoolUsersCallback(int kind) {
        this.kind = kind;
    }

    public LoadChatDetailsTask build() {
        return new LoadChatDetailsTask(new LinkedHashMap<>(values));
    }
}
