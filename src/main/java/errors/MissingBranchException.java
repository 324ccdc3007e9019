package errors;

/** Thrown when a value matches none of the branches that handle its kind. */
public class MissingBranchException extends RuntimeException {
    public MissingBranchException() {
    }

    public MissingBranchException(String message) {
        super(message);
    }
}
