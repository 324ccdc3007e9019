package en;

/**
 * Where a log entry is sent: the crash and event reporting service.
 */
public enum LogTarget {
    Firebase
}
