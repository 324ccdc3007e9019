/*
 * Exposes the AppDefaults singleton as a constant to every implementing type.
 */
package app.settings;

public interface AppDefaultsHolder {
    public static final AppDefaults DEFAULTS = AppDefaults.INSTANCE;
}
