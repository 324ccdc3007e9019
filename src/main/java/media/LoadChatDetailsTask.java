package media;

import java.util.Map;

/**
 * The configuration of a media item.
 */
public final class LoadChatDetailsTask {
    public final Map<String, String> values;

    public LoadChatDetailsTask(Map<String, String> values) {
        this.values = values;
    }

    /** A builder holding a copy of this configuration. */
    public PoolUsersCallback buildUpon() {
        PoolUsersCallback builder = new PoolUsersCallback(0);
        builder.values.putAll(values);
        return builder;
    }
}
