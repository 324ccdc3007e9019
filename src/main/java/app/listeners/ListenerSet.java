package app.listeners;

/**
 * One result handed to a ListenerHost.
 */
public class ListenerSet {
    public final Object value;

    public ListenerSet(Object value) {
        this.value = value;
    }
}
