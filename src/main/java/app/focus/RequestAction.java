package app.focus;

/**
 * A value handed to the nodes that observe it.
 */
public final class RequestAction {
    public final Object value;

    public RequestAction(Object value) {
        this.value = value;
    }
}
