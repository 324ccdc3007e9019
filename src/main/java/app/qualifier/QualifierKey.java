package app.qualifier;

/**
 * Names one definition among several of the same type.
 */
public interface QualifierKey {
    String getValue();
}
