package chains;

import java.util.Comparator;

/** A chain of comparisons: the first non-zero one decides, the rest are skipped. */
public final class CompareChain {
    private final int result;

    private CompareChain(int result) {
        this.result = result;
    }

    public static CompareChain from(int result) {
        return new CompareChain(result);
    }

    public CompareChain compareInts(int a, int b) {
        return result != 0 ? this : from(Integer.compare(a, b));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompareChain compareBy(Object a, Object b, Comparator comparator) {
        return result != 0 ? this : from(comparator.compare(a, b));
    }

    public int result() {
        return result;
    }
}
