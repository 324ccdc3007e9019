package foundation;

/**
 * Keeps the node a bound reference asks (AudioTaskFunction kind 3).
 */
public final class NodeHolder {
    public final NodeQuery node;

    public NodeHolder(NodeQuery node) {
        this.node = node;
    }
}
