package picking;

/** A picked track with its rank; the best of a group is the highest ranked. */
public final class RankedPick implements Comparable<RankedPick> {
    public final int rank;

    public RankedPick(int rank) {
        this.rank = rank;
    }

    public int compareWith(RankedPick other) {
        return Integer.compare(rank, other.rank);
    }

    @Override
    public int compareTo(RankedPick other) {
        return compareWith(other);
    }
}
