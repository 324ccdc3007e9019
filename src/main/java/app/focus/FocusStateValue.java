package app.focus;

import app.collection.DSProviderCallback;
import app.node.NodeEntry;

/**
 * The constants are distinct instances, compared by identity. Each one has its own
 * subscriber list starting with 16 slots.
 */
public final class FocusStateValue {
    public final DSProviderCallback subscribers = new DSProviderCallback(new NodeEntry[16]);

    public static final FocusStateValue ACTIVE = new FocusStateValue();

    public static final FocusStateValue CAPTURED = new FocusStateValue();

    public static final FocusStateValue INACTIVE = new FocusStateValue();

    /** Focus is held below: a focus event node above the focused target hears this one. */
    public static final FocusStateValue ACTIVE_PARENT = new FocusStateValue();
}
