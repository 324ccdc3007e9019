/*
 * A runtime exception whose cause is a public field set after construction. getCause returns that
 * field, which stays null until it is assigned.
 */
package app.error2;

public final class WrappedException extends RuntimeException {
    public Throwable cause;

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public WrappedException(String message) {
        super(message);
    }
}
