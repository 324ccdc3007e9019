package app.io;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import com.sc.next.android.audio.AudioEventConsumer;

/**
 * {@code LineIterator} holds a reference to an open {@code Reader}.
 * When you have finished with the iterator you should close the reader, either by calling {@link #close()} or using IoUtils.
 * <p>
 *     A typical usage pattern is:
 *     <pre>
 *         {@code try (LineIterator it = new LineIterator(reader)) {
 *             while (it.hasNext()) {
 *                 String line = it.next();
 *                 // do something with line
 *             }
 *         }
 *         }
 *     </pre>
 * <p>
 * <b>File example:</b>
 * <pre>
 *     {@code
 *         LineIterator it = new LineIterator(new FileReader("/home/user/file.txt"));
 *         try (it) {
 *             while (it.hasNext()) {
 *                 String line = it.next();
 *                 // do something with line
 *             }
 *         }
 *     }
 * </pre>
 * <p>
 * <b>Incorrect file error-handling example:</b> The following may fail to close the input stream on exception:
 * <pre>
 *     {@code LineIterator it = new LineIterator(new FileReader("/home/user/file.txt"));
 *         while (it.hasNext()) {
 *             String line = it.next();
 *             // do something with line
 *         }
 *         it.close();
 * }
 * </pre>
 */
public final class LineIterator implements Iterator<String>, Closeable {
    private final BufferedReader reader;
    /**
     * A line read ahead by hasNext but not yet returned by next; null when none is pending.
     */
    private String nextLine;
    /**
     * Set at end of input or on close. Once it is set, hasNext can only return a line that is
     * already pending.
     */
    private boolean finished;

    public LineIterator(final Reader reader) {
        Objects.requireNonNull(reader, "reader");
        // ensures IoUtils is initialized
        byte[] empty = IoUtils.EMPTY_BYTES;
        // An existing BufferedReader is used as is, so no second buffer sits in front of it.
        this.reader = (reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader));
    }

    @Override
    public void close() throws IOException {
        // Clearing the pending line makes hasNext return false after close.
        finished = true;
        nextLine = null;
        // ensures IoUtils is initialized
        byte[] empty = IoUtils.EMPTY_BYTES;
        if (reader != null) {
            reader.close();
        }
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls keep the same pending line without reading further.
        if (nextLine != null) {
            return true;
        }
        if (finished) {
            return false;
        }
        try {
            nextLine = reader.readLine();
            if (nextLine == null) {
                finished = true;
                return false;
            }
            return true;
        } catch (final IOException ioe) {
            // Iterator methods cannot throw IOException. So the reader is closed, any close
            // failure goes to the consumer, and the error is rethrown unchecked.
            IoUtils.closeQuietly(this, new AudioEventConsumer(ioe, 8));
            throw new IllegalStateException(ioe);
        }
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException("No more lines");
        }
        String currentLine = nextLine;
        // Clearing the slot makes the next hasNext read a fresh line.
        nextLine = null;
        return currentLine;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
