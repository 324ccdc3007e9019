package selection;

/** A candidate track at a place in the preferred order. */
public final class OrderedCandidate {
    public final int order;

    public OrderedCandidate(int order) {
        this.order = order;
    }

    public int compareWith(OrderedCandidate other) {
        return Integer.compare(order, other.order);
    }
}
