package app.meet;

/**
 * A source whose state is read through numbered snapshots.
 */
public class MeetSourceImpl implements MeetSource {
    private int version;

    /** A new snapshot number on each call. */
    public synchronized Object snapshot() {
        return ++version;
    }
}
