package app.node;

/**
 * A subscribed node.
 */
public class NodeEntry {
    public final NodeCapability node;

    public NodeEntry(NodeCapability node) {
        this.node = node;
    }
}
