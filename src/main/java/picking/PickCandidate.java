package picking;

import chains.CompareChain;

/** An audio or text track considered for picking: whether it fits (eligible), its score. */
public final class PickCandidate {
    public final boolean eligible;
    public final int score;

    public PickCandidate(boolean eligible, int score) {
        this.eligible = eligible;
        this.score = score;
    }

    /** Eligible before ineligible. */
    public static int compareQuality(PickCandidate a, PickCandidate b) {
        return CompareChain.from(Boolean.compare(a.eligible, b.eligible)).result();
    }
}
