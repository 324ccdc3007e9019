package async;

/**
 * A result that may still be pending: its current state is an IncompleteState until it resolves
 * (app.dispatch.SwitchThunk kind 26 reads the resolved value, or null while incomplete).
 */
public interface PendingResult {
    Object currentState();
}
