package owner;

/** The owner ServiceConnectionState's second form keeps as its context. */
public interface ComponentOwner {
}
