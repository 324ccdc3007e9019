/*
 * Checked exception that passes only a message and a cause to its superclass.
 */
package app.core;

public final class AppException extends Exception {
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
