/*
 * Adapts an already open buffered source, a fixed length and a media type string into an okhttp
 * ResponseBody; each accessor returns what the constructor was given.
 */
package app.net.exchange;

import okio.BufferedSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class RealResponseBody extends ResponseBody {

    public final long bodyLength;
    public final BufferedSource bodySource;
    public final String mediaType;

    public RealResponseBody(String mediaType, long bodyLength,
                            BufferedSource bodySource) {
        this.mediaType = mediaType;
        this.bodyLength = bodyLength;
        this.bodySource = bodySource;
    }

    @Override
    public final long contentLength() {
        // Returned unchanged; okhttp reads -1 as an unknown length.
        return bodyLength;
    }

    @Override
    public final MediaType contentType() {
        // Parsed on every call, not cached; a null string gives null, and MediaType.parse also
        // yields null for text it cannot parse.
        String str = mediaType;
        if (str != null) {
            return MediaType.parse(str);
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return bodySource;
    }
}
