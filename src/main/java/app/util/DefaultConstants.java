package app.util;

/**
 * The shared default constants object.
 */
public final class DefaultConstants {
}
