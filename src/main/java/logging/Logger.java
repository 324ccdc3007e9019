package logging;

import android.util.Log;

import en.LogLevel;

import java.util.ArrayList;

import listeners.ListenerGroup;

/**
 * The shell's log. The application makes its listener group once when it starts (under this
 * class's lock); entries go to that group, and until it exists they are kept in {@link #entries}.
 * In the int flags parameters, set bits mark arguments left to their defaults (4: the tag, 8: the
 * flush request).
 */
public final class Logger {
    public static ListenerGroup listenerGroup;
    /** Entries written before the application made its listener group. */
    public static final ArrayList entries = new ArrayList();
    public static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String format, Object[] args, String tag, int flags) {
        if ((flags & 4) != 0) {
            tag = TAG;
        }
        write(null, LogLevel.INFO, format, args, tag, (flags & 8) == 0);
    }

    /** Writes a message at an android.util.Log priority. */
    public static void log(int priority, String tag, String message, Throwable error) {
        LogLevel level;
        if (priority <= Log.VERBOSE) {
            level = LogLevel.VERBOSE;
        } else if (priority == Log.DEBUG) {
            level = LogLevel.DEBUG;
        } else if (priority == Log.INFO) {
            level = LogLevel.INFO;
        } else if (priority == Log.WARN) {
            level = LogLevel.WARN;
        } else {
            level = LogLevel.ERROR;
        }
        write(error, level, message, new Object[0], tag, true);
    }

    public static void log(String message) {
        write(null, LogLevel.INFO, message, new Object[0], TAG, true);
    }

    public static void debug(String message) {
        write(null, LogLevel.DEBUG, message, new Object[0], TAG, true);
    }

    private static void write(Throwable error, LogLevel level, Object format, Object[] args, String tag, boolean flush) {
        ListenerGroup group;
        synchronized (Logger.class) {
            group = listenerGroup;
            if (group == null) {
                entries.add(String.valueOf(format));
                return;
            }
        }
        group.write(error, level, format, args, tag, flush);
    }
}
