package state;

public final class PendingStateCompanion {
    public static final PendingStateCompanion instance = new PendingStateCompanion();

    private PendingStateCompanion() {
    }
}
