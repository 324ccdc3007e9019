package media;

import android.net.Uri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a media item.
 */
public final class MediaItemBuilder {
    public final int kind;
    public Uri uri;
    public PoolUsersCallback configBuilder = new PoolUsersCallback(0);
    public Companion.Settings settingsBuilder = new Companion.Settings(-9223372036854775807L);
    public String cacheKey;
    private List<Object> keys = Collections.emptyList();

    public MediaItemBuilder(int kind) {
        this.kind = kind;
    }

    public void setKeys(List<Object> keys) {
        this.keys = keys == null ? Collections.emptyList() : new ArrayList<>(keys);
    }

    public Companion build() {
        return new Companion(new MediaProperties(uri, configBuilder.build(), cacheKey, keys), settingsBuilder.buildUpon());
    }
}
