/*
 * An unchecked Error that carries a message and, optionally, a cause.
 */
package error;

public final class AppError extends Error {

    public AppError(String message) {
        super(message);
    }

    public AppError(String message, Throwable cause) {
        super(message, cause);
    }
}
