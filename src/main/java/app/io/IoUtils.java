/*
 * Checks array ranges, closes resources without throwing, and reads whole streams into strings.
 * readUriToString opens the URL's stream and hands it to readToString. readToString decodes the
 * stream in chunks, using the thread's shared scratch buffer when it is free.
 */
package app.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Objects;

import com.sc.next.android.audio.AudioEventConsumer;

import writers.StringAccumulator;

@SuppressWarnings("SpellCheckingInspection")
public abstract class IoUtils {
    public static final byte[] EMPTY_BYTES;

    static {
        char separatorChar = File.separatorChar;
        EMPTY_BYTES = new byte[0];
        System.lineSeparator();
        LineEnding.LF.getClass();
        LineEnding.CRLF.getClass();
    }

    public static void checkRange(int offset, int length, int arrayLength) {
        // OR-ing the three values gives a negative result if any of them is negative. The second
        // test subtracts so that offset plus length cannot overflow. For example, offset 6, length
        // 5 and arrayLength 10 give 10 - 5 = 5, which is less than 6, so it throws.
        if ((offset | length | arrayLength) < 0 || arrayLength - length < offset)
            throw new IndexOutOfBoundsException(
              String.format("Range [%s, %<s + %s) out of bounds for length %s", offset, length, arrayLength));
    }

    /**
     * A null closeable does nothing. An exception from close goes to consumer if there is one and
     * is dropped otherwise.
     */
    public static void closeQuietly(final Closeable closeable, final AudioEventConsumer consumer) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final Exception exception) {
                if (consumer != null) {
                    consumer.accept(exception);
                }
            }
        }
    }

    public static String readToString(InputStream input, Charset encoding) throws IOException {
        StringAccumulator content = new StringAccumulator();
        int initMarker = StreamFactory.initMarker;
        Reader reader = new InputStreamReader(input, encoding == null ? Charset.defaultCharset() : encoding);
        // Use the thread's shared scratch buffer unless it is already taken, then a fresh one
        ThreadLocal threadState = PooledCharBuffer.threadState;
        Object[] state = (Object[]) threadState.get();
        PooledCharBuffer pooled;
        // If state[0] is already true, the shared buffer is marked as taken on this thread, so a
        // new 8192-char buffer is used instead.
        if ((Boolean) state[0]) {
            char[] chars = new char[8192];
            pooled = new PooledCharBuffer(chars);
        } else {
            state[0] = Boolean.TRUE;
            pooled = PooledCharBuffer.shared;
        }
        try (PooledCharBuffer buffer = pooled) {
            int numChars;
            char[] chunkBuffer = buffer.chars;
            // A null chars array falls back to the char array held in slot 1 of the thread state.
            if (chunkBuffer == null) {
                chunkBuffer = (char[]) ((Object[]) threadState.get())[1];
            }
            while ((numChars = reader.read(chunkBuffer)) != -1) {
                content.write(chunkBuffer, 0, numChars);
            }
        }
        return content.builder.toString();
    }

    public static String readUriToString(URI uri, Charset encoding) throws IOException {
        URL url = uri.toURL();
        int initMarker = StreamFactory.initMarker;
        if (encoding == null) {
            encoding = Charset.defaultCharset();
        }
        Objects.requireNonNull(url);
        try (InputStream in = url.openStream()) {
            if (in == null) {
                throw new NullPointerException("input");
            }
            return readToString(in, encoding);
        }
    }

}
