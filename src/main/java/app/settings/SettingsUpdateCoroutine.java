package app.settings;

/**
 * Something that redoes its work when invalidated.
 */
public interface SettingsUpdateCoroutine {
    void invalidate(boolean force);
}
