package app.failures;

/**
 * Rollout metadata could not be read.
 */
public class RolloutsException extends Exception {
    public RolloutsException(String message, Throwable cause) {
        super(message, cause);
    }
}
