package en;

/**
 * Where a log entry goes.
 */
public enum LogTarget {
    Console,
    Firebase
}
