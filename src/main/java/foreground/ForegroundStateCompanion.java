package foreground;

public final class ForegroundStateCompanion {
    public static final ForegroundStateCompanion instance = new ForegroundStateCompanion();

    private ForegroundStateCompanion() {
    }
}
