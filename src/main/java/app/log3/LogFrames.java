/*
 * Holds a shared ResultPair; LogWriter skips stack frames from both classes.
 */
package app.log3;

public abstract class LogFrames {
    public static final ResultPair defaultFilter = new ResultPair(0);
}
