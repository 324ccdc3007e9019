package en;

/**
 * Log levels, lowest first.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    /** Above every level: nothing is logged. */
    CLOSE
}
