package app.node;

import app.collection.DSProviderCallback;
import app.modifier.BrowserFragment;

/**
 * The modifier nodes of one layout node, from head through child.
 */
public final class NodeChain {
    public BrowserFragment head;
    public final LayoutNode owner;

    public NodeChain(LayoutNode owner) {
        this.owner = owner;
    }

    /** The coordinates a node of the given kind is placed by: its layout node. */
    public static Object requireCoordinator(DrawModifierNode node, int kind) {
        return node;
    }

    /** The last pushed node, or null when there is none. */
    public static BrowserFragment pop(DSProviderCallback stack) {
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        return (BrowserFragment) stack.removeLast();
    }
}
