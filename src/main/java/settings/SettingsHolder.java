/*
 * Gives every implementing class the constant SETTINGS, the Settings2 singleton.
 */
package settings;

public interface SettingsHolder {
    Settings2 SETTINGS = Settings2.INSTANCE;
}
