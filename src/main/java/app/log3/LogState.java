/*
 * Shared state for LogWriter: a frame offset, the sink it checks, and a tag compared with each
 * message.
 */
package app.log3;

import java.util.Objects;

import logging.LogSink;

public final class LogState {
    public int depthOffset;
    public LogSink logger;
    public String tag;

    public void writeLines(String content) {
        Objects.requireNonNull(content);

        String sep = System.getProperty("line.separator");
        // split takes a regex and drops trailing empty strings; "" still yields one element, so a
        // null logger throws even for empty content.
        String[] lines = content.split(sep);
        String marker = "│ ";

        for (String line : lines) {
            String formatted = marker + line;
            Objects.requireNonNull(formatted);
            Objects.requireNonNull(this.logger);
        }
    }
}
