/*
 * Routes tagged log messages to a pluggable Logger, filtering them by a numeric threshold in which
 * larger values are more verbose. Every public entry point ends in log, which checks the threshold
 * and the sink and then picks the matching Logger method. The varargs overloads first build the
 * text with MessageFormatter, and only when the level passes. setLogLevel also sends a coarser
 * level to MXTracer, and setLogger installs a listener that forwards MXTracer's native output to
 * the same Logger. The static logger and logLevel fields are shared by all of these paths.
 */
package com.belrazo.util;

import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.MXTracer;
import com.belrazo.mxtracer.OnNativeLogListener;
import com.belrazo.sdk.Logger;

/**
 * logging class.
 */
public class Log {
    /**
     * A message is emitted when its level is at or below logLevel, so a higher constant lets more
     * through; NONE is below ERROR, so with logLevel NONE even errors are filtered.
     */
    public static final int NONE = 100;     // logging turned off
    public static final int ERROR = 200;    // general purpose error message
    public static final int WARN = 300;     // general purpose warning message
    public static final int INFO = 400;     // general purpose information message
    public static final int DEBUG = 500;    // debug message for developer
    public static final int VERBOSE = 600;  // verbose message

    /**
     * Shared sink for Java-side calls and for native output forwarded by setLogger; while it is
     * null, log drops everything.
     */
    public static Logger logger;
    /**
     * Starts at INFO, so DEBUG and VERBOSE messages are filtered until setLogLevel raises it.
     */
    public static int logLevel = INFO;

    /**
     * Example: with logLevel INFO (400), WARN (300) passes because 300 <= 400, while DEBUG (500)
     * is rejected.
     */
    public static boolean isLoggable(int logLevel) {
        return logLevel <= Log.logLevel;
    }

    /**
     * The Java threshold takes the exact value, but MXTracer gets a coarser mapping: WARN and INFO
     * both become Warn, and DEBUG becomes Info. VERBOSE and unlisted values leave MXTracer's level
     * unchanged, although Log.logLevel is still updated.
     */
    public static void setLogLevel(int logLevel) {
        Log.logLevel = logLevel;
        switch (logLevel) {
            case NONE:
                MXTracer.setLogLevel(MXLogLevel.Off);
                break;
            case ERROR:
                MXTracer.setLogLevel(MXLogLevel.Error);
                break;
            case WARN:
            case INFO:
                MXTracer.setLogLevel(MXLogLevel.Warn);
                break;
            case DEBUG:
                MXTracer.setLogLevel(MXLogLevel.Info);
                break;
            case VERBOSE:
            default:
        }
    }

    public static void setLogger(Logger l) {
        logger = l;
        if (logger != null) {
            // The listener reads the static logger field on each call, so a later
            // setLoggerForUnitTest also changes where native output goes.
            MXTracer.setNativeLogListener(new OnNativeLogListener() {
                @Override
                public void onOutputLocalLog(String tag, MXLogLevel level, String msg) {
                    // Native Info is sent to logger.d, so it shows up at debug level on the Java
                    // side; any native level not listed here is dropped.
                    switch (level) {
                        case Info:
                            logger.d(tag, msg);
                            break;
                        case Warn:
                            logger.w(tag, msg);
                            break;
                        case Error:
                            logger.e(tag, msg);
                            break;
                        default:
                            break;
                    }

                }
            });
        } else {
            // With no sink, the listener is cleared so native output is no longer forwarded.
            MXTracer.setNativeLogListener(null);
        }
    }

    /**
     * Replaces only the sink and leaves MXTracer's listener as it was.
     */
    public static void setLoggerForUnitTest(Logger l) {
        logger = l;
    }

    /**
     * The three-argument Logger form is used only when a Throwable is present. A level other than
     * the five named ones, such as NONE, reaches default and is dropped.
     */
    public static void log(final int level, final String tag, final String message,
                           final Throwable t) {
        if (isLoggable(level) && (logger != null)) {
            switch (level) {
                case VERBOSE:
                    if (t == null) {
                        logger.v(tag, message);
                    } else {
                        logger.v(tag, message, t);
                    }
                    break;
                case DEBUG:
                    if (t == null) {
                        logger.d(tag, message);
                    } else {
                        logger.d(tag, message, t);
                    }
                    break;
                case INFO:
                    if (t == null) {
                        logger.i(tag, message);
                    } else {
                        logger.i(tag, message, t);
                    }
                    break;
                case WARN:
                    if (t == null) {
                        logger.w(tag, message);
                    } else {
                        logger.w(tag, message, t);
                    }
                    break;
                case ERROR:
                    if (t == null) {
                        logger.e(tag, message);
                    } else {
                        logger.e(tag, message, t);
                    }
                    break;
                default:
            }
        }
    }

    public static void v(String tag, String message) {
        log(VERBOSE, tag, message, null);
    }

    /**
     * Formatting runs only after the level check, so filtered messages cost no string building. A
     * trailing Throwable becomes ft.getThrowable(): v("T", "x={}", 5, ex) logs "x=5" with ex
     * attached.
     */
    public static void v(String tag, String message, Object... args) {
        if (isLoggable(VERBOSE)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(message, args);
            log(VERBOSE, tag, ft.getMessage(), ft.getThrowable());
        }
    }

    /**
     * A call with exactly one Throwable after the message picks this overload rather than the
     * varargs one, because Java tries non-varargs matches first.
     */
    public static void v(String tag, String message, Throwable t) {
        log(VERBOSE, tag, message, t);
    }

    public static void d(String tag, String message) {
        log(DEBUG, tag, message, null);
    }

    /**
     * Same flow as the verbose varargs form, gated on DEBUG.
     */
    public static void d(String tag, String message, Object... args) {
        if (isLoggable(DEBUG)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(message, args);
            log(DEBUG, tag, ft.getMessage(), ft.getThrowable());
        }
    }

    public static void d(String tag, String message, Throwable t) {
        log(DEBUG, tag, message, t);
    }

    public static void i(String tag, String message) {
        log(INFO, tag, message, null);
    }

    /**
     * Same flow as the verbose varargs form, gated on INFO.
     */
    public static void i(String tag, String message, Object... args) {
        if (isLoggable(INFO)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(message, args);
            log(INFO, tag, ft.getMessage(), ft.getThrowable());
        }
    }

    public static void i(String tag, String message, Throwable t) {
        log(INFO, tag, message, t);
    }

    public static void w(String tag, String message) {
        log(WARN, tag, message, null);
    }

    /**
     * Same flow as the verbose varargs form, gated on WARN.
     */
    public static void w(String tag, String message, Object... args) {
        if (isLoggable(WARN)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(message, args);
            log(WARN, tag, ft.getMessage(), ft.getThrowable());
        }
    }

    public static void w(String tag, String message, Throwable t) {
        log(WARN, tag, message, t);
    }

    public static void e(String tag, String message) {
        log(ERROR, tag, message, null);
    }

    /**
     * Same flow as the verbose varargs form, gated on ERROR.
     */
    public static void e(String tag, String message, Object... args) {
        if (isLoggable(ERROR)) {
            FormattingTuple ft = MessageFormatter.arrayFormat(message, args);
            log(ERROR, tag, ft.getMessage(), ft.getThrowable());
        }
    }

    public static void e(String tag, String message, Throwable t) {
        log(ERROR, tag, message, t);
    }

}
