package app.decode;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A buffered stream whose mark limit can be reset to its buffer length.
 */
public class ResultCallback2 extends FilterInputStream {
    public volatile byte[] buffer;
    public int markLimit;

    public ResultCallback2(InputStream in, int size) {
        super(in);
        this.buffer = new byte[size];
    }
}
