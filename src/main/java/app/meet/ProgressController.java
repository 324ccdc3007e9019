package app.meet;

import app.records.StateRecord;

/**
 * Drives a list of items through its state record.
 */
public class ProgressController {
    public final StateRecord stateRecord;

    public ProgressController(StateRecord stateRecord) {
        this.stateRecord = stateRecord;
    }
}
