package app.node;

import app.collection.DSProviderCallback;

/**
 * A node of the layout tree: its modifier chain, children and layout state.
 */
public class LayoutNode {
    public static final class LayoutDelegate {
        public LayoutState layoutState = LayoutState.Idle;
        public boolean measurePending;
        public boolean layoutPending;
    }

    public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    public final NodeChain nodes = new NodeChain(this);
    private final DSProviderCallback children = new DSProviderCallback(new LayoutNode[16]);
    public LayoutNode parent;
    /** How many nodes of this subtree wait to be told they were positioned. */
    public int pendingCount;
    public boolean needsDispatch;
    public boolean isDeactivated;
    public boolean duringComposition;
    public boolean attached;

    public boolean hasPendingMeasure() {
        return layoutDelegate.measurePending;
    }

    public boolean hasPendingLayout() {
        return layoutDelegate.layoutPending;
    }

    public boolean isAttached() {
        return attached;
    }

    public DSProviderCallback getChildren() {
        return children;
    }

    public void addChild(LayoutNode child) {
        child.parent = this;
        child.attached = attached;
        children.add(child);
    }
}
