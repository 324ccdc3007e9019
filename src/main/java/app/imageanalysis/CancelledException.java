package app.imageanalysis;

/**
 * The operation was cancelled.
 */
public class CancelledException extends RuntimeException {
    public CancelledException(String message) {
        super(message);
    }
}
