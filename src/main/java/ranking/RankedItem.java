package ranking;

/** An item with a rank; higher ranks sort first. */
public final class RankedItem {
    public final int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }
}
