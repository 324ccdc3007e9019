package writers;

import java.io.Writer;

/**
 * A writer that collects what is written into a StringBuilder; flush and close do nothing.
 */
public final class StringAccumulator extends Writer {
    public final StringBuilder builder = new StringBuilder();

    @Override
    public void write(char[] chars, int offset, int length) {
        builder.append(chars, offset, length);
    }

    @Override
    public void write(String text) {
        builder.append(text);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
