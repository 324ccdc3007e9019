package app.bridge;

import java.io.ByteArrayInputStream;

import kn.RequestListener;

import ns.f_2;

import vt.e0_2;
import vt.t0_2;

public final class InMemoryRequestBody extends t0_2 {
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
    public final e0_2 contentType() {
        f_2 mediaTypeCompanion = e0_2.d;
        return hs.a_2.L(this.mediaType);
    }

    @Override
    public final void writeTo(mu.f_2 sink) {
        byte[] bytes = this.cachedBytes;
        if (bytes == null) {
            bytes = hs.a_2.M(this.stream);
            this.cachedBytes = bytes;
        }
        sink.write(bytes);
    }
}
