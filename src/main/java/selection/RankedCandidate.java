package selection;

/** A candidate track with its rank; the best of a group is the highest ranked. */
public final class RankedCandidate implements Comparable<RankedCandidate> {
    public final int rank;

    public RankedCandidate(int rank) {
        this.rank = rank;
    }

    public int compareWith(RankedCandidate other) {
        return Integer.compare(rank, other.rank);
    }

    @Override
    public int compareTo(RankedCandidate other) {
        return compareWith(other);
    }
}
