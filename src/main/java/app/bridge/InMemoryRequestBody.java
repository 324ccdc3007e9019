/*
 * Implements an OkHttp RequestBody over an in-memory stream with a fixed declared length and a
 * media type string. On its first write it reads the stream fully and caches the bytes, so later
 * writes resend the same content.
 */
package app.bridge;

import java.io.ByteArrayInputStream;

import kn.RequestListener;

import kotlin.io.ByteStreamsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class InMemoryRequestBody extends RequestBody {
    /**
     * Stays null until the first writeTo; after that it holds the full content, because the stream
     * is drained by the first read.
     */
    public byte[] cachedBytes;
    public final long length;
    public final String mediaType;
    public final ByteArrayInputStream stream;

    public InMemoryRequestBody(ByteArrayInputStream stream, long length, String mediaType, RequestListener listener) {
        this.stream = stream;
        this.length = length;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        MediaType.Companion mediaTypeCompanion = MediaType.Companion;
        // MediaType.parse returns null for a malformed string, and the body is then sent without a
        // content type.
        return mediaTypeCompanion.parse(this.mediaType);
    }

    @Override
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        byte[] bytes = this.cachedBytes;
        if (bytes == null) {
            // Reads the stream to its end once; any later call reuses these bytes instead of the
            // empty stream.
            bytes = ByteStreamsKt.readBytes(this.stream);
            this.cachedBytes = bytes;
        }
        sink.write(bytes);
    }
}
