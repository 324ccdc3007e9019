package chains;

/** The start of a comparison chain: nothing decided yet. */
public final class ChainStart {
    public static final CompareChain INITIAL = CompareChain.from(0);

    private ChainStart() {
    }
}
