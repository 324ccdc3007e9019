package selection;

import chains.CompareChain;

/**
 * A video track considered for selection: whether it fits the limits (eligible), whether it matches
 * the preferences (preferred), its rank, its quality score (pixels or bitrate), under the params.
 */
public final class QualityCandidate {
    public final boolean eligible;
    public final boolean preferred;
    public final int rank;
    public final int score;
    public final SelectionParams params;

    public QualityCandidate(boolean eligible, boolean preferred, int rank, int score, SelectionParams params) {
        this.eligible = eligible;
        this.preferred = preferred;
        this.rank = rank;
        this.score = score;
        this.params = params;
    }

    /** Eligible before ineligible, then preferred before not. */
    public static int compareQuality(QualityCandidate a, QualityCandidate b) {
        return CompareChain.from(Boolean.compare(a.eligible, b.eligible))
                .compareBy(a.preferred, b.preferred, Orderings.VALUE_ORDER)
                .result();
    }
}
