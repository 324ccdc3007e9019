/*
 * Creates the I18nManager singleton when the class loads and exposes it as a static field.
 */
package app.settings2;

public abstract class I18nHolder {
    public static final I18nManager manager;

    static {
        manager = I18nManager.instance.getValue();
    }
}
