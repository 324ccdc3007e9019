package app.checks;

/**
 * Tells whether a value is of a type.
 */
public interface TypeFilter {
    boolean isInstance(Object value);
}
