package media;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;

/**
 * The one bitmap request a caching bitmap loader remembers (legacy x_2's bitmap-loader kind): the
 * artwork URI or bytes it was for and its pending result.
 */
public final class RequestRecord {
    public final Object uri;
    public final Object data;
    public final Object result;

    public RequestRecord(Uri uri, Object result) {
        this.uri = uri;
        this.data = null;
        this.result = result;
    }

    public RequestRecord(byte[] data, Object result) {
        this.uri = null;
        this.data = data;
        this.result = result;
    }

    public RequestRecord(MediaMetadata metadata, Object result) {
        this.uri = metadata.artworkUri;
        this.data = metadata.artworkData;
        this.result = result;
    }
}
