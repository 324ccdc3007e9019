package node;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * Nodes sorted by their depth in the tree.
 */
public class DepthSortedSet {
    private final TreeSet<PagesCallback> set;

    public DepthSortedSet(Comparator<PagesCallback> comparator) {
        this.set = new TreeSet<>(comparator);
    }

    public boolean add(PagesCallback node) {
        return set.add(node);
    }

    public boolean remove(PagesCallback node) {
        return set.remove(node);
    }

    public boolean isEmpty() {
        return set.isEmpty();
    }

    /** Removes and returns the shallowest node. */
    public PagesCallback pop() {
        return set.pollFirst();
    }

    @Override
    public String toString() {
        return set.toString();
    }
}
