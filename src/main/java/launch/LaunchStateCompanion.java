package launch;

public final class LaunchStateCompanion {
    public static final LaunchStateCompanion instance = new LaunchStateCompanion();

    private LaunchStateCompanion() {
    }
}
