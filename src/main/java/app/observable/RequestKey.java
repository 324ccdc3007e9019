package app.observable;

/**
 * Identifies one observer registered with a RequestControl.
 */
public interface RequestKey {
}
