package app.modifier;

/**
 * One node of a layout node's modifier chain.
 */
public abstract class BrowserFragment {
    /** The node kinds (bit flags) this node is. */
    public int kinds;
    /** The kinds of this node and every node after it in the chain. */
    public int aggregateKinds;
    public BrowserFragment child;
}
