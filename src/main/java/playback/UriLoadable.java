package playback;

import android.net.Uri;
import loading.Loadable;

/**
 * A load of one URI.
 */
public class UriLoadable implements Loadable {
    public final Uri uri;

    public UriLoadable(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void load() {
    }

    @Override
    public void cancelLoad() {
    }
}
