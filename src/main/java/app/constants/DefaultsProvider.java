/*
 * Gives implementers the shared Defaults instance as the constant Companion.
 */
package app.constants;

public interface DefaultsProvider {
    Defaults Companion = Defaults.INSTANCE;
}
