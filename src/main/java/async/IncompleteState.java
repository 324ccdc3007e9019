package async;

/** The state of a PendingResult that has not resolved yet. */
public interface IncompleteState {
}
