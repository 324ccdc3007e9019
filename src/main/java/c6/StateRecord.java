package c6;

import en.LogLevel;

/**
 * The log the app writes to.
 */
public interface StateRecord {
    /**
     * Writes one entry: format with args, under tag; flush asks for the entry to be written out at
     * once.
     */
    void write(Throwable error, LogLevel level, Object format, Object[] args, String tag, boolean flush);
}
