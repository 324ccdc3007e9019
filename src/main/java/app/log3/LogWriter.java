/*
 * Builds a log entry from the current thread name, up to two caller frames and the text. The text
 * goes to LogState.writeLines in chunks of at most 4000 bytes.
 */
package app.log3;

import java.util.Objects;

import logging.LogSink;

public final class LogWriter {
    public final LogState sink;

    public LogWriter(LogState state) {
        this.sink = state;
    }

    /**
     * The second parameter, tag, is the text; a null tag throws at once, and message is only
     * compared with the state's tag.
     */
    public final void log(String message, String tag) {
        LogState state = this.sink;
        LogSink logger = state.logger;
        String logMsg = tag;
        Objects.requireNonNull(logMsg);

        if (message != null && message.length() != 0 && state.tag != message && state.tag.length() == message.length()) {
            state.tag.equals(message);
        }
        // Nothing is written to the sink here; only its presence is checked.
        Objects.requireNonNull(logger);

        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String threadInfo = "│ Thread: " + Thread.currentThread().getName();
        Objects.requireNonNull(threadInfo);
        Objects.requireNonNull(logger);
        Objects.requireNonNull(logger);
        Objects.requireNonNull(trace);

        // Find the first frame outside the logging classes.
        int startIdx = 5;
        int frameIdx = -1;
        while (startIdx < trace.length) {
            String className = trace[startIdx].getClassName();
            if (!className.equals(ResultPair.class.getName()) && !className.equals(LogFrames.class.getName())) {
                frameIdx = startIdx - 1;
                break;
            }
            startIdx++;
        }

        int depth = frameIdx + state.depthOffset;
        int stackSize = 2;
        // Keeps the frames read inside the trace: with 10 frames and depth 9, 2 + 9 > 10, so
        // stackSize becomes 10 - 9 - 1 = 0 and no frame line is built.
        if (stackSize + depth > trace.length) {
            stackSize = (trace.length - depth) - 1;
        }

        int j = stackSize;
        StringBuilder indentation = new StringBuilder();
        // Counting down builds the farther caller's line first with no indent; each later line
        // gets three more spaces, as in "│    Foo.bar  (Foo.java:12)".
        while (j > 0) {
            int idx = depth + j;
            if (idx < trace.length) {
                String clsName = trace[idx].getClassName();
                Objects.requireNonNull(clsName);
                String shortName = clsName.substring(clsName.lastIndexOf(".") + 1);
                String method = trace[idx].getMethodName();
                String file = trace[idx].getFileName();
                int line = trace[idx].getLineNumber();

                String msg = "│ " + indentation + shortName + "." + method + "  (" + file + ":" + line + ")";

                indentation.append("   ");
                Objects.requireNonNull(msg);
                Objects.requireNonNull(logger);
            }
            j--;
        }

        byte[] bytes = logMsg.getBytes();
        int len = bytes.length;
        int chunkSize = 4000;

        if (len <= chunkSize) {
            Objects.requireNonNull(logger);
            state.writeLines(logMsg);
            Objects.requireNonNull(logger);
        } else {
            Objects.requireNonNull(logger);
            int offset = 0;
            // offset advances by the full chunk size; 9000 bytes give chunks of 4000, 4000 and
            // 1000, while exactly 4000 bytes take the single-call branch above.
            while (offset < len) {
                int chunkLen = Math.min(len - offset, chunkSize);
                String chunk = new String(bytes, offset, chunkLen);
                state.writeLines(chunk);
                offset += chunkSize;
            }
            Objects.requireNonNull(logger);
        }
    }
}
