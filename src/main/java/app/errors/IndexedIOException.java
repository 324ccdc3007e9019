package app.errors;

import java.io.IOException;

/**
 * The I/O error of one item of a batch; the message says which.
 */
public class IndexedIOException extends IOException {
    public IndexedIOException(String message, IOException cause) {
        super(message, cause);
    }
}
