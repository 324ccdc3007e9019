package fs;

/**
 * A boolean a lambda captures and sets (Kotlin's Ref.BooleanRef under the short name the app's
 * classes use): the value lives in a.
 */
public final class BooleanRef {
    public boolean a;
}
