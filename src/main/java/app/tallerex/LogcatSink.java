/*
 * Writes an entry through LogPrinter's error method when its level is at or above
 * LogConfig.debugLevel in the enum's declared order; other entries are dropped.
 */
package app.tallerex;

import app.log.LogConfig;
import app.logcat.LogPrinter;
import en.LogLevel;

public final class LogcatSink implements LogSink {
    @Override
    public void log(LogLevel level, String tag, String extra, Throwable throwable, boolean e) {
        if (level.compareTo(LogConfig.debugLevel) >= 0) {
            LogPrinter.instance.error(tag, extra, throwable);
        }
    }
}
