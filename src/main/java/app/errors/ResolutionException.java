package app.errors;

/**
 * A definition could not be resolved.
 */
public class ResolutionException extends Exception {
    public ResolutionException(String message) {
        super(message);
    }
}
