package listeners;

import android.util.Log;

import app.log2.LocalLogger;
import app.tallerex.LogSink;
import app.tallerex.LogcatSink;
import app.tallerex.TalleRex;

import c6.StateRecord;

import en.LogLevel;

import java.util.ArrayList;

/**
 * The application's log, made once when it starts: hands each entry at or above its lowest priority
 * (an android.util.Log priority, 2 = VERBOSE) to its sinks, the platform log (LogcatSink) and the
 * remote log (TalleRex, over the local log store), which the main activity tells of its start and
 * stop.
 */
public final class ListenerGroup implements StateRecord {
    public final int minPriority;
    public final ArrayList listeners = new ArrayList();

    public ListenerGroup(int minPriority) {
        this.minPriority = minPriority;
        listeners.add(new LogcatSink());
        listeners.add(new TalleRex(new LocalLogger()));
    }

    @Override
    public void write(Throwable error, LogLevel level, Object format, Object[] args, String tag, boolean flush) {
        int priority = priorityOf(level);
        if (priority < minPriority) {
            return;
        }
        String message = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                message = String.format(message, args);
            } catch (java.util.IllegalFormatException e) {
                // The format is written as it is.
            }
        }
        for (Object listener : listeners) {
            ((LogSink) listener).log(level == null ? LogLevel.INFO : level, tag == null ? "App" : tag, message, error, flush);
        }
    }

    public static int priorityOf(LogLevel level) {
        if (level == null) {
            return Log.INFO;
        }
        switch (level.name()) {
            case "VERBOSE":
                return Log.VERBOSE;
            case "DEBUG":
                return Log.DEBUG;
            case "INFO":
                return Log.INFO;
            case "WARN":
            case "WARNING":
                return Log.WARN;
            case "ERROR":
                return Log.ERROR;
            default:
                return Log.ASSERT;
        }
    }
}
