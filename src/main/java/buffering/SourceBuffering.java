package buffering;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** Buffers an okio source (the zip reader's record reads). */
public final class SourceBuffering {
    private SourceBuffering() {
    }

    public static BufferedSource buffer(Source source) {
        return Okio.buffer(source);
    }
}
