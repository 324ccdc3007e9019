package app.results;

/**
 * The two values a result is reported with.
 */
public final class ResultTag {
    public final Object first;
    public final Object second;

    public ResultTag(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
