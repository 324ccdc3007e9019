package tasks;

/** A per-thread action slot of one rank (DefaultValues cases 13 to 15 and 17). */
public final class RequestAction {
    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;
    public static final int TERTIARY = 2;
    public static final int QUATERNARY = 3;

    public final int rank;

    public RequestAction(int rank) {
        this.rank = rank;
    }
}
