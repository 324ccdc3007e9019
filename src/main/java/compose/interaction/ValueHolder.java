/*
 * An InteractionHolder that carries one snapshot StateRecord, set once in the constructor.
 */
package compose.interaction;

import androidx.compose.runtime.snapshots.StateRecord;

public final class ValueHolder implements InteractionHolder {

    public final StateRecord delegate;

    /**
     * Constructor
     *
     * @param delegate The original delegate
     */
    public ValueHolder(StateRecord delegate) {
        this.delegate = delegate;
    }
}
