package tasks;

/** A per-thread value of one mode (DefaultValues case 16 gives the DEFAULT one). */
public final class MeetDetailFragment {
    public static final int DEFAULT = 0;

    public final int mode;

    public MeetDetailFragment(int mode) {
        this.mode = mode;
    }
}
