package app.fetch;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream a UriFetcher parses.
 */
public class SourceStream extends FilterInputStream {
    public SourceStream(InputStream in) {
        super(in);
    }
}
