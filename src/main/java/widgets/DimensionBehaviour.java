package widgets;

/**
 * How a widget's size on one axis is decided: fixed, its content's, by its constraints or its parent's.
 */
public enum DimensionBehaviour {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT
}
