package logconfig;

/** The levels the start-up's log setting takes; NO_LOG turns logging off. */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NO_LOG
}
