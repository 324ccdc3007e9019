package app.log3;

/**
 * A pair of values; kind tells what they are.
 */
public final class ResultPair {
    public final int kind;
    public final Object source;
    public final Object second;

    public ResultPair(int kind) {
        this(kind, null, null);
    }

    public ResultPair(int kind, Object source, Object second) {
        this.kind = kind;
        this.source = source;
        this.second = second;
    }
}
