package node;

/**
 * A node kept in a DepthSortedSet.
 */
public interface PagesCallback {
    boolean isAttached();

    int getDepth();
}
