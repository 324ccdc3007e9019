/*
 * Exposes the shared defaults holder instance as an interface constant.
 */
package app.config4;

public interface ConfigDefaults {
    ConfigDefaultsHolder DEFAULTS = ConfigDefaultsHolder.INSTANCE;
}
