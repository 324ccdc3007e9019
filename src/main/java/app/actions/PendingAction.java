package app.actions;

/**
 * An action posted to run later on a Handler thread.
 */
public interface PendingAction {
    void run();
}
