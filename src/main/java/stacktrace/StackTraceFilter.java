/*
 * Takes an array of stack trace elements and returns a filtered array.
 */
package stacktrace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] innerStack);
}
