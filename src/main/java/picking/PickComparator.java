package picking;

import java.util.Comparator;

/** Orders pick candidates: kind 1 by eligibility (PickCandidate.compareQuality), kind 2 by score. */
public final class PickComparator implements Comparator<Object> {
    private final int kind;

    public PickComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        PickCandidate a = (PickCandidate) left;
        PickCandidate b = (PickCandidate) right;
        return kind == 1 ? PickCandidate.compareQuality(a, b) : Integer.compare(a.score, b.score);
    }
}
