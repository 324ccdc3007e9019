/*
 * Routes log calls to one shared writer held in delegate, each call under a lock on Logger2.class.
 * While delegate is null, the message is not written. In the int flags, one bit replaces the tag
 * with AckMapper.tagOf(instance), and another clears a throwable or map. logEvent and
 * recordException also pass the event or exception on to AnalyticsEvents and CrashReporter.
 */
package app.log;

import c6.StateRecord;

import ei.AnalyticsEvents;

import en.LogLevel;
import en.LogTarget;

import hs.AckMapper;

import java.io.Serializable;
import java.util.Map;

import ni.CrashReporter;

// In the int flags parameters, set bits mark arguments left to their defaults.
public final class Logger2 {
    /**
     * Read only inside synchronized (Logger2.class) blocks; null means write is skipped.
     */
    public static StateRecord delegate;
    public static final Logger2 instance = new Logger2();

    public static void debug(Object format, Object[] args, String tag, int flags) {
        if ((flags & 4) != 0) {
            tag = AckMapper.tagOf(instance);
        }
        // The last write argument is true unless bit 8 is set; the other level methods pass false,
        // and recordException passes true.
        boolean afterFlush = (flags & 8) == 0;
        synchronized (Logger2.class) {
            StateRecord logger = delegate;
            if (logger != null) {
                logger.write(null, LogLevel.DEBUG, format, args, tag, afterFlush);
            }
        }
    }

    public static void logError(Serializable format, Throwable th, int flags) {
        if ((flags & 2) != 0) {
            th = null;
        }
        synchronized (Logger2.class) {
            // Flags 8 lets error pick the default tag while bit 1 stays clear, so th is kept; the
            // nested lock on the same class is reentrant.
            error(th, format, new Object[0], null, 8);
        }
    }

    public static void errorMessage(String format, Object[] args) {
        synchronized (Logger2.class) {
            // args is wrapped as the single element of a new array, so the writer receives the
            // whole array as one argument.
            error(null, format, new Object[]{args}, null, 8);
        }
    }

    public static void error(Throwable th, Object format, Object[] args, String tag, int flags) {
        if ((flags & 1) != 0) {
            th = null;
        }
        if ((flags & 8) != 0) {
            tag = AckMapper.tagOf(instance);
        }
        synchronized (Logger2.class) {
            StateRecord logger = delegate;
            if (logger != null) {
                logger.write(th, LogLevel.ERROR, format, args, tag, false);
            }
        }
    }

    public static void info(String format, Object[] args, String tag, int flags) {
        if ((flags & 4) != 0) {
            tag = AckMapper.tagOf(instance);
        }
        synchronized (Logger2.class) {
            StateRecord logger = delegate;
            if (logger != null) {
                logger.write(null, LogLevel.INFO, format, args, tag, false);
            }
        }
    }

    public static void logEvent(String eventName, Map map, LogLevel logLevel, int flags) {
        LogTarget target = LogTarget.Firebase;
        if ((flags & 2) != 0) {
            map = null;
        }
        // Bit 8 set forces INFO whatever logLevel holds; with bit 2 set above, the map is logged
        // as the string null.
        LogLevel level = (flags & 8) != 0 ? LogLevel.INFO : logLevel;
        synchronized (Logger2.class) {
            StateRecord logger = delegate;
            if (logger != null) {
                logger.write(null, level, "[%s] Log event %s with %s", new Object[]{target, eventName, String.valueOf(map)}, "Event", false);
            }
            // Runs even when delegate is null, so the event still reaches analytics.
            AnalyticsEvents.logEvent(eventName, map);
        }
    }

    public static final void recordException(Throwable th) {
        LogTarget target = LogTarget.Firebase;
        synchronized (Logger2.class) {
            StateRecord logger = delegate;
            if (logger != null) {
                logger.write(th, LogLevel.ERROR, "[%s] Record Exception %s", new Serializable[]{"Firebase", th}, "Exception", true);
            }
            try {
                CrashReporter.getInstance().record(th);
            } catch (Exception unused) {
                // Find the first stack frame outside the logging code.
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                // If CrashReporter throws, the exception is swallowed; caller stays null when
                // every frame counts as internal, and describeFrame is then skipped.
                StackTraceElement caller = null;
                for (StackTraceElement element : stackTrace) {
                    if (!AckMapper.isInternalFrame(element)) {
                        caller = element;
                        break;
                    }
                }
                if (caller != null) {
                    AckMapper.describeFrame(caller);
                }
            }
        }
    }

    /**
     * Takes no flags, so tag is passed through as given, even when null.
     */
    public static void verbose(String format, String tag, Object[] args) {
        synchronized (Logger2.class) {
            StateRecord logger = delegate;
            if (logger != null) {
                logger.write(null, LogLevel.VERBOSE, format, args, tag, false);
            }
        }
    }

    public static void warn(String format, Object[] args, String tag, int flags) {
        if ((flags & 4) != 0) {
            tag = AckMapper.tagOf(instance);
        }
        synchronized (Logger2.class) {
            StateRecord logger = delegate;
            if (logger != null) {
                logger.write(null, LogLevel.WARN, format, args, tag, false);
            }
        }
    }
}
