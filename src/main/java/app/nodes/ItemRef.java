package app.nodes;

/**
 * A reference an item node is bound to.
 */
public class ItemRef {
}
