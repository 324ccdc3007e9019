package media;

import android.net.Uri;
import java.util.List;

/**
 * Where a media item is loaded from, and how.
 */
public final class MediaProperties {
    public final Uri uri;
    public final LoadChatDetailsTask config;
    public final String cacheKey;
    public final List<Object> keys;

    public MediaProperties(Uri uri, LoadChatDetailsTask config, String cacheKey, List<Object> keys) {
        this.uri = uri;
        this.config = config;
        this.cacheKey = cacheKey;
        this.keys = keys;
    }
}
