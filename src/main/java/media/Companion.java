package media;

/**
 * A media item: its properties and its settings.
 */
public final class Companion {
    /** Live playback settings of an item. */
    public static final class Settings {
        public final long targetOffsetMs;

        public Settings(long targetOffsetMs) {
            this.targetOffsetMs = targetOffsetMs;
        }

        public Settings buildUpon() {
            return new Settings(targetOffsetMs);
        }
    }

    public final MediaProperties properties;
    public final Settings settings;

    public Companion(MediaProperties properties, Settings settings) {
        this.properties = properties;
        this.settings = settings;
    }
}
