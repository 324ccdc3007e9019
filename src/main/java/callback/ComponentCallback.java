package callback;

/** The callback ServiceConnectionState's second form keeps as onConnected. */
public interface ComponentCallback {
}
