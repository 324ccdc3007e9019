package app.nodes;

/**
 * A node keyed by its reference key.
 */
public class ItemNode {
    public final Object key;
    public ItemRef ref;

    public ItemNode(Object key) {
        this.key = key;
    }
}
