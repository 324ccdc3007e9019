package selection;

/** A track group's entry with its priority; groups are ordered by their first entry's. */
public final class TrackEntry {
    public final int priority;

    public TrackEntry(int priority) {
        this.priority = priority;
    }
}
