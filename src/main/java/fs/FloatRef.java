package fs;

/**
 * A float a lambda captures and changes (Kotlin's Ref.FloatRef under the short name the app's
 * classes use): the running value lives in a.
 */
public final class FloatRef {
    public float a;
}
