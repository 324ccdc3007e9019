package config;

/**
 * Values fixed per process at start-up: the configuration mode, which picks the asset the native
 * config is read from, and the key the service initializer starts with. Each is fetched once and
 * kept here; a value still null after its fetch ends start-up.
 */
public final class BuildSettings {
    public static String mode;
    public static String initKey;

    private BuildSettings() {
    }
}
