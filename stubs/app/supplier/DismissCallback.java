// Stands in for Firebase Sessions (firebase-sessions is not served): the session generator, which times and names sessions with the clock and id generator it is given.
package app.supplier;

public final class DismissCallback {
    public final ContextHolder timeProvider;
    public final MeetListFragment uuidGenerator;

    public DismissCallback(ContextHolder timeProvider, MeetListFragment uuidGenerator) {
        this.timeProvider = timeProvider;
        this.uuidGenerator = uuidGenerator;
    }
}
